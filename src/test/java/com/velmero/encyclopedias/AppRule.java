package com.velmero.encyclopedias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests and the start share: waiting on the app's threads, following it, reading it. */
public final class AppRule {
    private AppRule() {
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This is a wall-clock deadline because the condition may depend on background threads
        // running in real time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idle runs every main-thread task that is due before the condition is read, so
            // waitFor(() -> true) just drains the main looper once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // This is checked after the condition, so a condition that holds at the deadline still
            // passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // This gives background threads time to post their results before the next idle.
            Thread.sleep(20);
        }
    }

    /** Starts, as Android would, the activity that the app started last; checks its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each call needs its own start,
        // in the order of the starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the same intent, so it sees the extras it was started with.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Every text shown in the view and its children, a line each. */
    public static String textOf(View view) {
        // EditText and Button are TextViews too, so their children are not read.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        // Any other view that is not a group adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(textOf(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of every row of the list, bound by its adapter. */
    @SuppressWarnings("unchecked")
    public static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are bound into fresh holders instead of the laid-out ones, so off-screen rows
            // count and the scroll position doesn't matter. A list without an adapter throws here.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(textOf(holder.itemView).trim());
        }
        return rows;
    }

    /** Taps the list's row at the position, once it is laid out. */
    public static void tapRow(RecyclerView list, int position) throws InterruptedException {
        // Holders exist only for rows that are laid out on screen, so a position off screen times
        // out after 10 s.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The view of the activity's fragment of that class. */
    public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // This is the first fragment of that class or a subclass. Its view is null before
                // onCreateView.
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
