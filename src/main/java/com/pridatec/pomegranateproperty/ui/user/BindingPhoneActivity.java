/*
 * Runs a two-stage phone binding screen: the user first enters an 11-character phone number, then
 * a code split across four single boxes. The submit button calls getCode, and a successful tag-1
 * response calls changeState, which swaps the layout to the code stage once and starts a resend
 * countdown. Typing in the code boxes moves focus forward through editTextList. When all four
 * boxes are filled, submitBinding sends the code, and a tag-2 response with code 200 closes the
 * screen. The DEL key steps backwards through the same list. isPhone, endTime and editTextList are
 * shared state, and setListener must run after the views are bound because it reads the code
 * boxes.
 */
package com.pridatec.pomegranateproperty.ui.user;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.CountDown;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.base.BaseActivity;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class BindingPhoneActivity extends BaseActivity implements HttpRxListener, TextWatcher, View.OnKeyListener {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_info1)
    TextView tvInfo1;
    @BindView(R.id.tv_info2)
    TextView tvInfo2;
    @BindView(R.id.tv_info3)
    TextView tvInfo3;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_code1)
    EditText etCode1;
    @BindView(R.id.et_code2)
    EditText etCode2;
    @BindView(R.id.et_code3)
    EditText etCode3;
    @BindView(R.id.et_code4)
    EditText etCode4;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.cb_agreen)
    CheckBox cbAgreen;

    /**
     * True during the phone stage; changeState sets it false once and nothing sets it back.
     */
    private boolean isPhone = true;
    /**
     * The time in milliseconds of the last box cleared by DEL; it starts at 0, so the first delete
     * always passes the gate in backFocus.
     */
    private long endTime;
    /**
     * The four code boxes in screen order; focus and backFocus rely on this order to scan forwards
     * and backwards.
     */
    private List<EditText> editTextList;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_binding_phone);
    }

    @Override
    public void setListener() {
        // The list is built here, so focus and backFocus work only after setListener has run.
        editTextList = new ArrayList<>();
        editTextList.add(etCode1);
        editTextList.add(etCode2);
        editTextList.add(etCode3);
        editTextList.add(etCode4);
        for (EditText editText : editTextList) {
            // All four boxes share this activity as watcher and key listener, so any edit in any
            // box runs focus.
            editText.addTextChangedListener(this);
            editText.setOnKeyListener(this);
        }
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only at exactly eleven characters; for example, a length
                // of 10 or 12 leaves it disabled.
                btnSubmit.setEnabled(Utils.getText(etPhone).length() == 11);
            }
        });

    }

    @Override
    public void setOthers() {
        titleName.setText("绑定手机号");

    }


    @OnClick({R.id.iv_back, R.id.tv_area_code, R.id.btn_submit, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //后退
            case R.id.iv_back:
                finish();
                break;
            //国际代码
            case R.id.tv_area_code:
                break;
            //提交-获取验证码
            case R.id.btn_submit:
                // In the code stage the empty-phone check is skipped, and the button resends a
                // code to the number already entered.
                if (isPhone && EmptyUtil.isEmpty(etPhone)) {
                    toastMsg("请输入手机号");
                } else {
                    getCode();
                }
                break;
            case R.id.tv_agreement:
                break;

        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("user_tel", Utils.getText(etPhone));
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().getCode(builder.build());
        // Tag 1 lets httpResponse route this reply to the get-code branch.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);

    }

    private void submitBinding(String code) {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("user_tel", Utils.getText(etPhone));
        builder.add("code", code);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().bandingPhone(builder.build());
        // Tag 2 routes this reply to the binding branch, which closes the screen on success.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);

    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The loading indicator is dismissed for every reply, including failures, which are
        // otherwise ignored.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel baseModel = (BaseModel) info;
                    // The server message is shown for any code, but only 200 moves the screen
                    // forward.
                    toastMsg(baseModel.info);
                    if (baseModel.code == 200) {
                        // This also runs after each successful resend, which restarts the
                        // countdown.
                        changeState();
                    }
                    break;
                case 2:
                    baseModel = (BaseModel) info;
                    toastMsg(baseModel.info);
                    if (baseModel.code == 200) {
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * 修改页面状态
     */
    private void changeState() {
        // The layout switch happens only on the first call; later calls only restart the countdown
        // below.
        if (isPhone) {
            isPhone = false;
            tvInfo1.setText("请输入验证码");
            tvInfo3.setText("验证码");
            Drawable drawableLeft = ContextCompat.getDrawable(this, R.drawable.icon_050);
            tvInfo3.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            llPhone.setVisibility(View.GONE);
            llCode.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
            btnSubmit.setText("重新发送");
            etCode1.setFocusable(true);
            etCode1.setFocusableInTouchMode(true);
            etCode1.requestFocus();
            //自动弹出键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(etCode1, 0);
        }
        // The button stays disabled until this countdown's onFinish, and each tick writes the
        // remaining count into its label.
        btnSubmit.setEnabled(false);
        new CountDown(60, 1, new CountDown.CountDownCallback() {
            @Override
            public void ongoingCallback(long left) {
                btnSubmit.setText("重新发送 (" + left + ")");
            }

            @Override
            public void onFinish() {
                btnSubmit.setEnabled(true);
                btnSubmit.setText("重新获取");
            }
        }).start();

    }

    /**
     * TextView内容改变监听
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This also fires when backFocus clears a box, so focus runs again after each delete.
        focus();

    }

    /**
     * 验证码输入逻辑
     */
    private void focus() {
        // Filled boxes hide their cursor, and the first empty box takes the focus and ends the
        // scan; for example, with "1","2","","" the third box is focused.
        for (int i = 0; i < editTextList.size(); i++) {
            if (editTextList.get(i).getText().length() < 1) {
                editTextList.get(i).setCursorVisible(true);
                editTextList.get(i).requestFocus();
                return;
            } else {
                editTextList.get(i).setCursorVisible(false);
            }
        }
        if (etCode4.getText().length() > 0) {
            // The boxes are joined in order; for example, 1, 2, 3 and 4 give "1234".
            submitBinding(Utils.getText(etCode1) + Utils.getText(etCode2) + Utils.getText(etCode3) + Utils.getText(etCode4));
        }
    }

    /**
     * 监听删除键
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of DEL is handled, and returning false lets the box still process the
        // key itself.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            backFocus();
        }
        return false;
    }

    /**
     * 验证码输入逻辑
     */
    private void backFocus() {
        long currentTime = System.currentTimeMillis();
        // The scan runs from the last box backwards, skipping empty boxes; for example, with
        // "1","2","","" the second box is cleared and focused.
        for (int i = editTextList.size() - 1; i >= 0; i--) {
            if (editTextList.get(i).getText().length() < 1) {
                continue;
            } else {
                // Only DEL's key down gets here. The 100 ms gate keeps quick repeats from
                // clearing two boxes; for example, downs at 1000 and 1040 give 40, so the second
                // is ignored.
                if (currentTime - endTime > 100) {
                    editTextList.get(i).setText("");
                    editTextList.get(i).setCursorVisible(true);
                    editTextList.get(i).requestFocus();
                    endTime = currentTime;
                }
                break;
            }
        }
    }
}
