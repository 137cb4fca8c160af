/*
 * Shows the application user's personal details and lets each one be edited through its own
 * dialog. initView looks up the rows and value labels and routes row taps to onClick, which opens
 * the matching dialog with a listener class that receives this activity. initData then fills the
 * labels from profile and the application user, so it needs the views initView found. run sets the
 * crop target and requests the profile. An avatar change goes album or camera, then a 300 by 300
 * crop, then a preview. uploadAvatar and saveProfile post JSON with their own response listeners.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ab.util.AbBase64;
import com.ab.util.AbDateUtil;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbFileUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Transformation;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.WBaseFragmentActivity;
import com.norbevan.matestrip.bean.Personal;
import com.norbevan.matestrip.util.IdCardUtils;
import com.norbevan.matestrip.util.ImagePathResolver;
import com.norbevan.matestrip.view.RoundedTransformationBuilder;
import com.norbevan.matestrip.view.WDialog;
import com.norbevan.matestrip.view.WEditView;
import com.norbevan.matestrip.view.wheel.ScreenInfo;
import com.norbevan.matestrip.view.wheel.WheelMain;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UserSettingActivity extends WBaseFragmentActivity implements View.OnClickListener {
	/**
	 * File the camera shot is cropped from in the 3023 result; it is saved and restored with the
	 * instance state.
	 */
	File photoFile;
	/**
	 * Tappable rows; initView registers each with this activity as click listener, and onClick
	 * tells them apart by view id.
	 */
	private View userNameView = null;
	private View birthdayView = null;
	private View relNameView = null;
	private View cardIdView = null;
	private View addressView = null;
	private View emailView = null;
	private View contactPersonView = null;
	private View iconView = null;
	private View authView = null;
	
	/**
	 * Value labels beside the rows, filled by initData from profile and the application user.
	 */
	TextView nameStateView = null;
	TextView birthdayStateView = null;
	TextView relNameStateView = null;
	TextView cardIdStateView = null;
	TextView addressStateView = null;
	TextView emailStateView = null;
	TextView contactStateView = null;
	
	/**
	 * Gender choice, where the checked child's position stands for profile gender.
	 */
	private RadioGroup sexGroup = null;
	/**
	 * Avatar preview; after a crop it also carries the crop file's path as a tag under
	 * user_icon_tag.
	 */
	ImageView iconImage = null;
	/**
	 * Loaded profile, null at start; initData and the dialogs treat null as nothing to show or
	 * prefill.
	 */
	Personal profile = null;


    /**
     * Bottom dialog with album, camera and cancel buttons; each button gets its own listener class
     * holding this activity.
     */
    private void showAvatarChooser() {
        View layout = getLayoutInflater().inflate(R.layout.choose_avatar, null);
        Button album = (Button) layout.findViewById(R.id.choose_album);
        Button cam = (Button) layout.findViewById(R.id.choose_cam);
        Button cancel = (Button) layout.findViewById(R.id.choose_cancel);
        album.setOnClickListener(new ImagePickClickListener(this));

        cam.setOnClickListener(new CameraCaptureClickListener(this));

        cancel.setOnClickListener(new DialogDismissClickListener(this));

        AbDialogUtil.showDialog(layout, Gravity.BOTTOM);
    }

    /**
     * Reads the file at path, Base64-encodes it with spaces removed, and posts a JSON body holding
     * the file name and a JPEG data URL. The name is the last path segment, so
     * /sdcard/app/crop_img gives crop_img. The reply goes to UserSettingUpdateResponseListener.
     */
    final void uploadAvatar(String path) {
        byte[] bitmap = AbFileUtil.getByteArrayFromSD(path);//bitmap字节流
        String[] parts = path.split("/");
        String fileName = parts[parts.length - 1];
        String image = AbBase64.encode(bitmap).trim().replace(" ", "");
        String json = "{\"filename\":\"" + fileName + "\",\"dataUrl\":\"data:image/jpeg;base64," + image + "\"}";
        getHttp().stringPost("https://api.journeys.example:443/api/personal/avatar", json, new UserSettingUpdateResponseListener(this));
    }

    /**
     * Prefill uses the same order as the name label: display name, then mobile number, then empty;
     * NickNameDialogListener takes the entered text.
     */
    private void showNicknameDialog() {
        final WEditView editView = new WEditView(this, "昵称", true);
        if (!AbStrUtil.isEmpty(WApplication.getInstance().getUser().getDisplayName())) {
            editView.setText(WApplication.getInstance().getUser().getDisplayName());
        } else if (!AbStrUtil.isEmpty(WApplication.getInstance().getUser().getMobile())) {
            editView.setText(WApplication.getInstance().getUser().getMobile());
        } else {
            editView.setText("");
        }
        new WDialog(this).show("设置昵称", editView, new NickNameDialogListener(this, editView));
    }

    /**
     * Prefilled from the profile's qualified name; empty when the profile or the name is null.
     */
    private void showRealNameDialog() {
        final WEditView editView = new WEditView(this, "真实姓名", true);
        if (profile != null && profile.getQualifiedName() != null) {
            editView.setText(profile.getQualifiedName());
        } else {
            editView.setText("");
        }
        new WDialog(this).show("设置真实姓名", editView, new RealNameDialogListener(this, editView));
    }

    private void showIdCardDialog() {
        final WEditView editView = new WEditView(this, "身份证号", true);
        editView.getEditView().setMaxLines(1);
        // Input is one line and capped at 18 characters by the length filter, so longer text
        // cannot be typed or pasted in.
        editView.getEditView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        if (profile != null && profile.getNationalId() != null) {
            editView.setText(profile.getNationalId());
        } else {
            editView.setText("");
        }
        new WDialog(this).show("设置身份证", editView, new IdCardDialogListener(this, editView));
    }

    /**
     * Prefilled from the profile's contact address, empty when absent; ContactAddrDialogListener
     * takes the result.
     */
    private void showAddressDialog() {
        final WEditView editView = new WEditView(this, "详细地址", true);
        if (profile != null && profile.getContactAddr() != null) {
            editView.setText(profile.getContactAddr());
        } else {
            editView.setText("");
        }
        new WDialog(this).show("设置住址", editView, new ContactAddrDialogListener(this, editView));
    }

    private void showEmailDialog() {
        final WEditView editView = new WEditView(this, "电子邮箱", true);
        // The email variation only shapes the keyboard; nothing here checks the text.
        editView.getEditView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        if (profile != null && profile.getEmail() != null) {
            editView.setText(profile.getEmail());
        } else {
            editView.setText("");
        }
        new WDialog(this).show("设置电子邮箱", editView, new EmailDialogListener(this, editView));
    }

    private void showEmergencyContactDialog() {
        // Name and phone fields are stacked vertically in one dialog, and both views go to
        // EmergencyContactDialogListener.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final WEditView nameView = new WEditView(this, "姓名", true);
        final WEditView phoneView = new WEditView(this, "电话", true);
        layout.addView(nameView);
        layout.addView(phoneView);
        // Phone field uses the phone keyboard, one line, at most 11 characters.
        phoneView.getEditView().setInputType(InputType.TYPE_CLASS_PHONE);
        phoneView.getEditView().setMaxLines(1);
        phoneView.getEditView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        if (profile != null && profile.getEmergencyName() != null) {
            nameView.setText(profile.getEmergencyName());
        } else {
            nameView.setText("");
        }
        if (profile != null && profile.getEmergencyMobile() != null) {
            phoneView.setText(profile.getEmergencyMobile());
        } else {
            phoneView.setText("");
        }
        new WDialog(this).show("设置紧急联系人", layout, new EmergencyContactDialogListener(this, nameView, phoneView));
    }

    /**
     * Wheel date picker starting at the profile birthday, or today when the profile or its
     * birthday is missing.
     */
    private void showBirthdayPicker() {
        final View timepickerView = LayoutInflater.from(this).inflate(R.layout.view_timepicker, null);
        ScreenInfo screenInfo = new ScreenInfo(this);
        WheelMain wheelMain = new WheelMain(timepickerView, false);
        // The picker is given the screen height from ScreenInfo before it is initialised.
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        if (profile != null && profile.getBirthday() != null) {
            calendar.setTime(profile.getBirthday());
        } else {
            calendar.setTime(new Date(System.currentTimeMillis()));
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March comes out as 2 and is passed to the picker
        // unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        wheelMain.initDateTimePicker(year, month, day);
        new WDialog(this).show("设置生日", timepickerView, new BirthdayWheelDialogListener(this, wheelMain));
    }

    /**
     * Requests the profile; UserSettingLoadResponseListener handles the reply. run calls this
     * after setting cropUri.
     */
    final void loadProfile() {
        getHttp().get("https://api.journeys.example:443/api/personal/profile", new UserSettingLoadResponseListener(this));
    }

    /**
     * Posts the whole profile as JSON, so profile must be non-null here. The display name is read
     * first and handed to UserSettingSaveResponseListener with the request.
     */
    final void saveProfile() {
        String displayName = profile.getDisplayName();
        String json = JSON.toJSONString(profile);
        getHttp().stringPost("https://api.journeys.example:443/api/personal/profile", json, new UserSettingSaveResponseListener(this, displayName));
    }

    @Override
    protected void initData() {

        // With no profile, no label is filled, and only the gender listener is attached before the
        // main view is shown.
        if (profile != null) {
            Date birthday = null;
            if (profile.getBirthday() != null) {
                birthdayStateView.setText(AbDateUtil.getStringByFormat(profile.getBirthday(), "yyyy-MM-dd"));
            } else if (profile.getNationalId() != null) {
                try {
                    String temp = IdCardUtils.getBirthdayFromId(profile.getNationalId());
                    birthday = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(temp);
                    profile.setBirthday(birthday);
                    birthdayStateView.setText(AbDateUtil.getStringByFormat(birthday, "yyyy-MM-dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (profile.getQualifiedName() != null) {
                relNameStateView.setText(profile.getQualifiedName());
            }
            if (profile.getNationalId() != null) {
                cardIdStateView.setText(profile.getNationalId());
            }
            if (profile.getContactAddr() != null) {
                addressStateView.setText(profile.getContactAddr());
            }
            if (profile.getEmail() != null) {
                emailStateView.setText(profile.getEmail());
            }
            if (profile.getEmergencyName() != null) {
                contactStateView.setText(profile.getEmergencyName());
            }
            // The name label reads the application user, not the profile: display name, else
            // mobile number, else empty.
            if (!AbStrUtil.isEmpty(WApplication.getInstance().getUser().getDisplayName())) {
                nameStateView.setText(WApplication.getInstance().getUser().getDisplayName());
            } else if (!AbStrUtil.isEmpty(WApplication.getInstance().getUser().getMobile())) {
                nameStateView.setText(WApplication.getInstance().getUser().getMobile());
            } else {
                nameStateView.setText("");
            }
            // The stored avatar path is relative and is joined to the server host. The image loads
            // resized to 100 by 100 with rounded corners, and the default user image shows while
            // loading and on error.
            if(!AbStrUtil.isEmpty(WApplication.getInstance().getUser().getAvatar())) {
                Transformation t = new RoundedTransformationBuilder()
                        .borderColor(Color.WHITE)
                        .borderWidthDp(0.5f)
                        .cornerRadiusDp(40)
                        .oval(false)
                        .build();
                getImage().load("https://api.journeys.example:443" + WApplication.getInstance().getUser().getAvatar()).placeholder(R.drawable.user).error(R.drawable.user).resize(100, 100).transform(t).into(iconImage);
            }
            // Profile gender is used as the child position, so 0 checks the first radio button and
            // 1 the second.
            sexGroup.check(sexGroup.getChildAt(profile.getGender()).getId());
        }
        // Attached after the check above, so on the first load that programmatic check does not
        // reach the listener.
        sexGroup.setOnCheckedChangeListener(new GenderCheckedChangeListener(this));
        showMainView();
    }

    @Override
    protected void initView() {
        setWContentView(R.layout.activity_user_setting);
        //标题
        getWTitle().setTextTitle("个人信息");
        getWTitle().addLeftImageButton(R.drawable.bt_back, new UserSettingBackListener(this));
        getWTitle().addRightTextButton("保存", new UserSettingSaveClickListener(this));
        // The save title button starts hidden (GONE).
        getWTitle().getRightButton(0).setVisibility(View.GONE);

        // Tapping retry on the error view goes through UserSettingRetryClickListener.
        initErrView(new UserSettingRetryClickListener(this));
        //性别
        sexGroup = (RadioGroup) findViewById(R.id.user_info_sex);
        // First gender button is checked until initData applies the profile.
        sexGroup.check(sexGroup.getChildAt(0).getId());

        userNameView = findViewById(R.id.bt_user_name);
        userNameView.setOnClickListener(this);

        birthdayView = findViewById(R.id.user_info_birthday);
        birthdayView.setOnClickListener(this);

        relNameView = findViewById(R.id.user_info_rel_name);
        relNameView.setOnClickListener(this);

        cardIdView = findViewById(R.id.user_info_card_id);
        cardIdView.setOnClickListener(this);

        addressView = findViewById(R.id.user_info_address);
        addressView.setOnClickListener(this);

        emailView = findViewById(R.id.user_info_email);
        emailView.setOnClickListener(this);

        contactPersonView = findViewById(R.id.user_info_contact_person);
        contactPersonView.setOnClickListener(this);

        iconView = findViewById(R.id.user_info_icon);
        iconView.setOnClickListener(this);

        authView = findViewById(R.id.user_info_auth);
        authView.setOnClickListener(this);

        // Label lookups that initData depends on; they must run before it.
        iconImage = (ImageView) findViewById(R.id.user_icon);
        nameStateView = (TextView) findViewById(R.id.user_info_2_state);
        birthdayStateView = (TextView) findViewById(R.id.user_info_4_state);
        relNameStateView = (TextView) findViewById(R.id.user_info_5_state);
        cardIdStateView = (TextView) findViewById(R.id.user_info_6_state);
        addressStateView = (TextView) findViewById(R.id.user_info_7_state);
        emailStateView = (TextView) findViewById(R.id.user_info_9_state);
        contactStateView = (TextView) findViewById(R.id.user_info_10_state);

    }

    // 3021: image picked from the album, 3023: photo taken by the camera, 3022: cropped image
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the avatar as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3021:
                    Uri pickedUri = data.getData();
                    // The album Uri is turned into a storage path; an empty path means no file was
                    // found, and only a toast is shown.
                    String avatar = ImagePathResolver.resolve(this, pickedUri);
                    if (AbStrUtil.isEmpty(avatar)) {
                        AbToastUtil.showToast(UserSettingActivity.this, "未在存储卡中找到这个文件");
                    } else {
                        // start image crop, and set output area to 300 x 300 px
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(pickedUri, "image/*");
                        intent.putExtra("crop", "true");
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                        intent.putExtra("outputX", 300);
                        intent.putExtra("outputY", 300);
                        intent.putExtra("scale", true);
                        // The crop writes a 1:1 JPEG to cropUri instead of returning data in the
                        // intent, and its result comes back as 3022.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
                        intent.putExtra("return-data", false);
                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        intent.putExtra("noFaceDetection", true); // no face detection
                        startActivityForResult(intent, 3022);
                    }
                    break;
                case 3023:
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    // A camera shot goes through the same crop settings, reading from photoFile
                    // and writing to cropUri.
                    intent.setDataAndType(Uri.fromFile(photoFile), "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 300);
                    intent.putExtra("outputY", 300);
                    intent.putExtra("scale", true);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
                    intent.putExtra("return-data", false);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("noFaceDetection", true); // no face detection
                    startActivityForResult(intent, 3022);
                    break;
                case 3022:
                    Transformation t = new RoundedTransformationBuilder()
                            .borderColor(Color.WHITE)
                            .borderWidthDp(0.0f)
                            .cornerRadiusDp(40)
                            .oval(false)
                            .build();
                    // cropUri is the same file for every crop, so the memory cache is skipped to
                    // avoid showing the previous crop.
                    getImage().load(cropUri).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.drawable.user).error(R.drawable.user).resize(100, 100).transform(t).into(iconImage);
                    // Records the crop file's path on the preview view under user_icon_tag.
                    iconImage.setTag(R.id.user_icon_tag, cropUri.getPath());
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Each row id opens its edit dialog, and the verification row starts
        // AuthenticationActivity instead; any other id does nothing.
        switch (v.getId()) {
            case R.id.user_info_icon:
                showAvatarChooser();
                break;
            case R.id.bt_user_name:
                showNicknameDialog();
                break;
            case R.id.user_info_birthday:
                showBirthdayPicker();
                break;
            case R.id.user_info_rel_name:
                showRealNameDialog();
                break;
            case R.id.user_info_card_id:
                showIdCardDialog();
                break;
            case R.id.user_info_address:
                showAddressDialog();
                break;
            case R.id.user_info_email:
                showEmailDialog();
                break;
            case R.id.user_info_auth:
                startActivity(new Intent(this, AuthenticationActivity.class));
                break;
            case R.id.user_info_contact_person:
                showEmergencyContactDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns RESULT_OK to the caller and consumes the key; other keys go to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Target file for every crop, crop_img under PHOTO_DIR; it is set in run, and both crop
     * requests and the 3022 preview read it.
     */
    private Uri cropUri;

    // The camera writes to photoFile, so it is kept for a result that reaches a recreated screen.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photoFile", photoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Gives back the camera file saved in onSaveInstanceState, so a 3023 result after
        // recreation still finds the shot.
        photoFile = (File) savedInstanceState.getSerializable("photoFile");
    }

    @Override
    protected void run() {
        // cropUri is built before the profile request, so it is ready for any later crop.
        cropUri = Uri.fromFile(new File(PHOTO_DIR, "crop_img"));
        loadProfile();
    }

}
