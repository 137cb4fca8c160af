/*
 * Lets the user submit a leader identity check made of a national ID number, a name and three
 * photos taken from the album or the camera. Tapping one of the three image views records its slot
 * in cIndex and opens a bottom chooser. onActivityResult then shows the picture in that slot and
 * stores its file path as the view's tag, which later acts both as the "picture chosen" flag and
 * as the upload source. run requests the profile, and initData shows the state of the personal
 * record, locking the inputs once a request is pending or approved. Each upload sends one image as
 * a base64 data URL inside a one-element JSON array.
 */
package com.norbevan.matestrip.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbDialogUtil;
import com.ab.util.AbFileUtil;
import com.ab.util.AbImageUtil;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.WBaseFragmentActivity;
import com.norbevan.matestrip.bean.Personal;
import com.norbevan.matestrip.util.BitmapUtils;
import com.norbevan.matestrip.util.IdCardUtils;
import com.norbevan.matestrip.util.ImagePathResolver;
import com.norbevan.matestrip.view.WDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 认证
 */
public class AuthenticationActivity extends WBaseFragmentActivity implements View.OnClickListener {

    /**
     * Slot of the image view last tapped (0, 1 or 2). onActivityResult reads it to pick the view
     * that gets the new picture, so it must be set before the chooser opens.
     */
    private int cIndex = 0;

    private EditText mCardIdView = null;
    private EditText mNameView = null;

    private ImageView mCard1View = null;
    private ImageView mCard2View = null;
    private ImageView mCard3View = null;

    private ImageView mAuthIcon = null;
    private TextView mAuthTextView = null;
    /**
     * Profile record that initData reads. While it is null, initData skips all state and field
     * binding and only shows the main view.
     */
    Personal personal = null;

    /**
     * Checks the form and asks for confirmation. This method sends no request itself; the dialog
     * listener handles the answer.
     */
    final void submit() {
        String cardId = mCardIdView.getText().toString().trim();
        String name = mNameView.getText().toString().trim();

        // The ID must pass IdCardUtils.isIdCard and the trimmed name must be non-empty; otherwise
        // a toast asks the user to complete the identity info.
        if (!IdCardUtils.isIdCard(cardId) || AbStrUtil.isEmpty(name)) {
            AbToastUtil.showToast(this, "请补全身份信息");
            return;
        }

        // A null tag means no picture was chosen for that slot, because tags are only set in
        // onActivityResult. All three slots are required here.
        if (mCard1View.getTag() == null || mCard2View.getTag() == null || mCard3View.getTag() == null
                || AbStrUtil.isEmpty(mCardIdView.getText().toString().trim())) {
            AbToastUtil.showToast(this, "请补全图片");
            return;
        }

        WDialog wDialog = new WDialog(this);
        wDialog.showAsk("提示", "确定要提交认证吗？", new AuthenticationConfirmDialogListener(this));
    }

    /**
     * Builds a bottom dialog offering album, camera or cancel. The slot to fill is already stored
     * in cIndex when this runs.
     */
    private void showAvatarChooser() {
        View dialogView = getLayoutInflater().inflate(R.layout.choose_avatar, null);

        Button albumButton = (Button) dialogView.findViewById(R.id.choose_album);
        Button cameraButton = (Button) dialogView.findViewById(R.id.choose_cam);
        Button cancelButton = (Button) dialogView.findViewById(R.id.choose_cancel);

        albumButton.setOnClickListener(new PickPhotoClickListener(this));
        cameraButton.setOnClickListener(new PhotoPickActionClickListener(this));
        cancelButton.setOnClickListener(new DismissDialogClickListener(this));

        AbDialogUtil.showDialog(dialogView, Gravity.BOTTOM);
    }

    final void loadProfile() {
        String url = "https://api.travel.example:443/api/personal/profile";
        getHttp().get(url, new PersonalInfoResponseListener(this));
    }

    /**
     * Reads the path stored in the first card view's tag, so it needs a picture chosen for that
     * slot. For example, the tag "/sdcard/a/front.jpg" gives filename "front.jpg" and a dataUrl of
     * "data:image/jpeg;base64," followed by the encoded file.
     */
    final void uploadFrontPic() {
        String imageUrl = BitmapUtils.toBase64(mCard1View.getTag().toString());
        String[] tempStrs = mCard1View.getTag().toString().split("/");
        // The last segment after splitting on '/' is used as the file name; a path with no '/'
        // yields the whole path.
        String imgName = tempStrs[tempStrs.length - 1];
        String reqbody = "[{\"filename\":\"" + imgName + "\",\"dataUrl\":\"data:image/jpeg;base64," + imageUrl + "\"}]";
        String url = "https://api.travel.example:443/api/personal/auth/frontpic";
        getHttp().stringPost(url, reqbody, new AuthFrontPicResponseListener(this));
    }

    /**
     * Uses the same body format as uploadFrontPic, built from the second card view's tag and
     * posted to the reverse-side endpoint.
     */
    final void uploadReversePic() {
        String imageUrl = BitmapUtils.toBase64(mCard2View.getTag().toString());
        String[] tempStrs = mCard2View.getTag().toString().split("/");
        String imgName = tempStrs[tempStrs.length - 1];
        String reqbody = "[{\"filename\":\"" + imgName + "\",\"dataUrl\":\"data:image/jpeg;base64," + imageUrl + "\"}]";
        String url = "https://api.travel.example:443/api/personal/auth/reversepic";
        getHttp().stringPost(url, reqbody, new AuthReversePicResponseListener(this));
    }

    /**
     * If no third picture has been chosen, it skips the upload and calls verifyIdentity directly.
     * Otherwise it posts the same body format as the other uploads.
     */
    final void uploadLeaderPic() {
        if (mCard3View.getTag() == null) {
            verifyIdentity();
        } else {
            String imageUrl = BitmapUtils.toBase64(mCard3View.getTag().toString());
            String[] tempStrs = mCard3View.getTag().toString().split("/");
            String imgName = tempStrs[tempStrs.length - 1];
            String reqbody = "[{\"filename\":\"" + imgName + "\",\"dataUrl\":\"data:image/jpeg;base64," + imageUrl + "\"}]";
            String url = "https://api.travel.example:443/api/personal/auth/leaderpic";
            getHttp().stringPost(url, reqbody, new AuthLeaderPicResponseListener(this));
        }
    }

    /**
     * Sends the name and national ID as query parameters with an empty POST body. The name is
     * URL-encoded as UTF-8 because it may hold non-ASCII characters; the ID is appended as typed,
     * after trimming.
     */
    final void verifyIdentity() {
        String name = mNameView.getText().toString().trim();
        try {
            name = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String cardNo = mCardIdView.getText().toString().trim();
        String url = "https://api.travel.example:443/api/personal/auth/identity?name=" + name + "&nationalId=" + cardNo;
        getHttp().stringPost(url, "", new AuthIdentityResponseListener(this));
    }

    /**
     * run only requests the profile; the screen is filled from the personal field in initData.
     */
    @Override
    protected void run() {
        loadProfile();
    }

    @Override
    protected void initData() {
        if (personal != null) {
            // Auth 0 leaves everything editable and shows the right title button. Auth 1 and 2
            // hide that button and lock the image views and text fields, differing only in icon
            // and label. Any other value changes none of these views.
            switch (personal.getAuth()) {
                case 0:
                    mAuthIcon.setImageResource(R.drawable.auth_state_undo);
                    mAuthTextView.setText("未认证");
                    getWTitle().getRightButton(0).setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mAuthIcon.setImageResource(R.drawable.auth_state_doing);
                    mAuthTextView.setText("待认证");
                    getWTitle().getRightButton(0).setVisibility(View.GONE);
                    mCard1View.setClickable(false);
                    mCard2View.setClickable(false);
                    mCard3View.setClickable(false);
                    mCardIdView.setEnabled(false);
                    mNameView.setEnabled(false);
                    break;
                case 2:
                    mAuthIcon.setImageResource(R.drawable.auth_state_do);
                    mAuthTextView.setText("已认证");
                    getWTitle().getRightButton(0).setVisibility(View.GONE);
                    mCard1View.setClickable(false);
                    mCard2View.setClickable(false);
                    mCard3View.setClickable(false);
                    mCardIdView.setEnabled(false);
                    mNameView.setEnabled(false);
                    break;
            }
            // Empty or missing profile values are set as empty text.
            mNameView.setText(!AbStrUtil.isEmpty(personal.getQualifiedName()) ? personal.getQualifiedName() : "");
            mCardIdView.setText(!AbStrUtil.isEmpty(personal.getNationalId()) ? personal.getNationalId() : "");
            // Stored images are shown only when auth is not 0. Each URL is a path appended to the
            // API host, and the paths fill the three slots in order; any entry past the third is
            // ignored. Loading them does not set the views' tags.
            if (personal.getAuth() != 0) {
                if (personal.getImageIds() != null) {
                    List<String> urls = personal.getImageIds();
                    for (int i = 0; i < urls.size(); i++) {
                        switch (i) {
                            case 0:
                                getImage().load("https://api.travel.example:443" + urls.get(i)).into(mCard1View);
                                break;
                            case 1:
                                getImage().load("https://api.travel.example:443" + urls.get(i)).into(mCard2View);
                                break;
                            case 2:
                                getImage().load("https://api.travel.example:443" + urls.get(i)).into(mCard3View);
                                break;
                        }
                    }
                }
            }
        }
        showMainView();
    }

    @Override
    protected void initView() {
        setWContentView(R.layout.activity_authentication);
        getWTitle().setTextTitle("领队认证");
        getWTitle().addLeftImageButton(R.drawable.bt_back, new AuthenticationBackClickListener(this));
        getWTitle().addRightTextButton("认证", new AuthenticationClickListener(this));
        initErrView(new AuthRetryClickListener(this));

        mCardIdView = (EditText) findViewById(R.id.card_id);
        mNameView = (EditText) findViewById(R.id.name);

        mCard1View = (ImageView) findViewById(R.id.card_1);
        // All three card views share this activity as their click listener, and onClick tells them
        // apart by view id.
        mCard1View.setOnClickListener(this);
        mCard2View = (ImageView) findViewById(R.id.card_2);
        mCard2View.setOnClickListener(this);
        mCard3View = (ImageView) findViewById(R.id.card_3);
        mCard3View.setOnClickListener(this);
        mAuthIcon = (ImageView) findViewById(R.id.auth_state_icon);
        mAuthTextView = (TextView) findViewById(R.id.auth_text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK is ignored, leaving the slot's image and tag unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Resolves the returned intent's Uri to a file path, then shows a scaled bitmap from
            // that file in the slot held by cIndex and stores the path as that view's tag.
            case 3021:
                String filePath = ImagePathResolver.resolve(this, data.getData());

                // If the resolved path is empty, the slot is left untouched and a toast is shown
                // instead.
                if (!AbStrUtil.isEmpty(filePath)) {
                    File file = new File(filePath);
                    Bitmap bitmap = AbFileUtil.getBitmapFromSDWithAutoScale(this, file);
                    Drawable drawable = AbImageUtil.bitmapToDrawable(bitmap);
                    switch (cIndex) {
                        case 0:
                            mCard1View.setImageDrawable(drawable);
                            mCard1View.setTag(filePath);
                            break;
                        case 1:
                            mCard2View.setImageDrawable(drawable);
                            mCard2View.setTag(filePath);
                            break;
                        case 2:
                            mCard3View.setImageDrawable(drawable);
                            mCard3View.setTag(filePath);
                            break;
                    }


                    // Leaves the switch here after a successful load; the break after the else
                    // block covers the toast case.
                    break;
                } else {
                    AbToastUtil.showToast(this, "未在存储卡中找到这个文件");
                }
                break;
            // This branch ignores the returned intent and reads the picture from
            // mCurrentPhotoFile, a field not declared in this class. It then fills the cIndex slot
            // the same way as above.
            case 3023:
                AbLogUtil.i(AuthenticationActivity.class, "将要进行裁剪的图片的路径是 = " + mCurrentPhotoFile.getPath());
                String newPath = mCurrentPhotoFile.getPath();
                Bitmap newBitmap = AbFileUtil.getBitmapFromSDWithAutoScale(this, new File(newPath));

                Drawable newDrawable = AbImageUtil.bitmapToDrawable(newBitmap);
                switch (cIndex) {
                    case 0:
                        mCard1View.setImageDrawable(newDrawable);
                        mCard1View.setTag(newPath);
                        break;
                    case 1:
                        mCard2View.setImageDrawable(newDrawable);
                        mCard2View.setTag(newPath);
                        break;
                    case 2:
                        mCard3View.setImageDrawable(newDrawable);
                        mCard3View.setTag(newPath);
                        break;
                }

                break;
            // Only logs the PATH extra; no slot is updated.
            case 3022:
                AbLogUtil.i(AuthenticationActivity.class, "裁剪后得到的图片的路径是 = " + data.getStringExtra("PATH"));
                break;
            default:
                break;
        }
    }

    /**
     * Records which slot was tapped before opening the chooser, so the later result lands in the
     * right view.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_1:
                cIndex = 0;
                showAvatarChooser();
                break;
            case R.id.card_2:
                cIndex = 1;
                showAvatarChooser();
                break;
            case R.id.card_3:
                cIndex = 2;
                showAvatarChooser();
                break;
        }
    }
}
