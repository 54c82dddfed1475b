/*
 * Identifies a plant from a photo. The camera preview captures a frame, or the album picker
 * returns a file path, and either way the presenter posts the image with the stored access token
 * and reports the matches back. The first match fills a summary panel, and tapping that panel
 * lists all matches in a dialog. Choosing a match opens its web page or, when it has no page
 * address, the local encyclopedia screen. The token is fetched once in initView and kept for every
 * later request, and the camera starts and stops with the activity's resume and pause.
 */
package com.velmero.encyclopedias.ui.mime.camera;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.databinding.ActivityCameraBinding;
import com.velmero.encyclopedias.entitys.ResultDTO;
import com.velmero.encyclopedias.ui.mime.baikeData.BaikeDataActivity;
import com.velmero.encyclopedias.ui.mime.web.WebActivity;
import com.velmero.encyclopedias.utils.ImagePicker;
import com.velmero.encyclopedias.widget.dialog.BaikeDialog;
import com.google.android.cameraview.CameraView;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.viterbi.common.utils.PermissionManager;
import com.viterbi.common.utils.VtbFileUtil;
import com.zhihu.matisse.Matisse;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class CameraActivity extends BaseActivity<ActivityCameraBinding, CameraContract.Presenter> implements CameraContract.View {
    /**
     * Created lazily on the first capture and shut down in onDestroy; saving the photo runs on its
     * thread, off the main one.
     */
    private Handler mBackgroundHandler;

    /**
     * Holds the matches from the last successful recognition. It is cleared when a new capture
     * starts, so the details dialog cannot show stale results.
     */
    private List<ResultDTO> listR;
    private String token;
    /**
     * True from the shutter tap until onPictureTaken; while it is set, every click on this screen
     * is ignored.
     */
    private boolean isTakePicture = false;
    private BaikeDialog.Builder builder;
    private BaikeDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_camera);
    }

    @Override
    public void initView() {
        binding.camera.addCallback(mCallback);
        builder = new BaikeDialog.Builder(mContext);
        // One dialog is reused, and its builder receives the current list each time before show.
        dialog = builder.create();
        createPresenter(new CameraPresenter(this));
        presenter.getToken();
    }

    @Override
    public void onClickCallback(View view) {
        // Blocks back, album and details taps while a capture is in progress, so a second
        // takePicture cannot start.
        if (isTakePicture) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_takePicture:
                // Hides the previous result panel and drops its list before the new capture.
                binding.conDetails.setVisibility(View.GONE);
                listR = null;
                isTakePicture = true;
                showLoadingDialog();
                binding.camera.takePicture();
                break;
            case R.id.con_details:  //详细信息
                if (listR != null && listR.size() != 0) {
                    builder.setList(listR);
                    dialog.show();
                }
                break;
            case R.id.iv_album:  //相册
                // The picker opens only after both storage permissions are granted, and its result
                // arrives in onActivityResult.
                PermissionManager.requestPermissions(this, new PermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean success) {
                        if (success) {
                            ImagePicker.getImagesPath(mContext,1,false);
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
        }
    }

    @Override
    public void bindEvent() {
        binding.ivTakePicture.setOnClickListener(this);
        binding.ivAlbum.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.conDetails.setOnClickListener(this);

        builder.setOnClick(new BaseAdapterOnClick() {
            @Override
            public void baseOnClick(View view, int position, Object o) {
                ResultDTO resultDTO = (ResultDTO) o;
                // A match with a non-empty baike_url opens that page in WebActivity; otherwise
                // only the name is handed to BaikeDataActivity for a local lookup.
                if (resultDTO.getBaike_info() != null && !StringUtils.isEmpty(resultDTO.getBaike_info().getBaike_url())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", resultDTO.getBaike_info().getBaike_url());
                    bundle.putString("name", resultDTO.getName());
                    skipAct(WebActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", resultDTO.getName());
                    skipAct(BaikeDataActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.camera.start();
    }

    @Override
    protected void onPause() {
        // The camera is stopped before super.onPause, mirroring the start after super.onResume.
        binding.camera.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBackgroundHandler != null) {
            // quitSafely lets messages that are already due finish first. It exists only from API
            // 18, so older devices fall back to quit, which drops pending work.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mBackgroundHandler.getLooper().quitSafely();
            } else {
                mBackgroundHandler.getLooper().quit();
            }
            mBackgroundHandler = null;
        }
    }


    private Handler getBackgroundHandler() {
        if (mBackgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            // One HandlerThread serves the whole activity, so save jobs queue on it in order.
            mBackgroundHandler = new Handler(thread.getLooper());
        }
        return mBackgroundHandler;
    }

    private CameraView.Callback mCallback
            = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {

        }

        @Override
        public void onCameraClosed(CameraView cameraView) {

        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            // Loading is hidden and the capture guard is reset as soon as the raw bytes arrive,
            // before the image is saved; the presenter shows its own loading dialog when the
            // request starts.
            hideLoading();
            isTakePicture = false;

            getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The bytes are decoded, re-encoded as JPEG at quality 100 and decoded again,
                    // then written to the gallery. The saved path, not a bitmap, goes to the
                    // presenter.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] bytes = baos.toByteArray();
                    Bitmap jpegBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    String imagePath = VtbFileUtil.saveImageToGalleryJPG(mContext, jpegBitmap, "dearxy",
                            System.currentTimeMillis() + ".jpg", false);
                    if (bitmap != null) {
                        // Posting to a view returns to the main thread, where the presenter call
                        // is made.
                        binding.ivTakePicture.post(new Runnable() {
                            @Override
                            public void run() {
                                presenter.requestBitmap(imagePath, null, token);
                            }
                        });
                    }
                }
            });
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the ImagePicker request is handled, and only the first
        // returned path is sent.
        if (resultCode == RESULT_OK && requestCode == ImagePicker.REQUEST_CODE_CHOOSE) {
            List<String> images = Matisse.obtainPathResult(data);//图片路径
            if (images != null && images.size() > 0&&!TextUtils.isEmpty(images.get(0))) {
                presenter.requestBitmap(images.get(0), null, token);
            }
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void getTokenSuccess(String token) {
        this.token = token;
    }

    @Override
    public void requestBitmapSuccess(List<ResultDTO> listRes) {
        binding.conDetails.setVisibility(View.VISIBLE);
        // The presenter calls this only with a non-empty list, so index 0 exists; it is the entry
        // shown in the panel.
        binding.tvName.setText(listRes.get(0).getName());

        // Without an image address the error drawable is set, so the previous result's picture
        // does not stay on screen.
        if (listRes.get(0).getBaike_info() != null && !StringUtils.isEmpty(listRes.get(0).getBaike_info().getImage_url())) {
            Glide.with(mContext).load(listRes.get(0).getBaike_info().getImage_url())
                    .into(binding.ivDetails);
        } else {
            binding.ivDetails.setImageResource(R.drawable.ic_base_error);
        }
        // Stored last; a details tap reads this list.
        listR = listRes;
    }
}
