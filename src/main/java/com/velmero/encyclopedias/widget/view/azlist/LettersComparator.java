package com.velmero.encyclopedias.widget.view.azlist;

import com.velmero.encyclopedias.entitys.AZItemEntity;

import java.util.Comparator;

/** Orders entries A to Z by their sort letter, with "#" after Z. */
public class LettersComparator implements Comparator<AZItemEntity<?>> {
    @Override
    public int compare(AZItemEntity<?> o1, AZItemEntity<?> o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        // '#' sorts before 'A' in character order, so it is special-cased to come last. The
        // equality check comes first so that two "#" compare equal. A null letter in o1 throws.
        if (l1.equals(l2)) {
            return 0;
        } else if ("#".equals(l1)) {
            return 1;
        } else if ("#".equals(l2)) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
