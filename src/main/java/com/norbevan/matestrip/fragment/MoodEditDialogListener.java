/*
 * Confirm handler for the mood-editing dialog on PersonFragment. The text in the edit box is
 * trimmed. Blank input keeps the dialog open with a prompt toast; otherwise the trimmed text goes
 * to postMood and the dialog closes. Cancel does nothing.
 */
package com.norbevan.matestrip.fragment;

import android.widget.EditText;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.view.WDialog;

class MoodEditDialogListener implements WDialog.WDialogClickListener {
    final PersonFragment fragment;
    private final EditText editText;

    MoodEditDialogListener(PersonFragment personFragment, EditText editText){
        fragment =personFragment;
        this.editText= editText;
    }

    @Override
    public void doCancel() {

    }

    @Override
    public void doConfirm(WDialog dialog) {
        if(!AbStrUtil.isEmpty(editText.getText().toString().trim())) {
            fragment.postMood(editText.getText().toString().trim());
            dialog.dismiss();
        }else{
            AbToastUtil.showToast(fragment.getActivity(), "请输入心情内容");
        }
    }
}
