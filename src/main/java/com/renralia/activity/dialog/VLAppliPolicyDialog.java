package com.renralia.activity.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.VLTopActivity;
import com.renralia.activity.task.VLPopupPolicyRegistTask;
import com.renralia.define.VLDirectory;
import com.renralia.define.VLLanguage;
import com.renralia.define.VLUrl;
import com.renralia.g.koyoi.en.R;

/**
 * 利用規約同意ダイアログ.<br>
 * The check view links to the terms and the privacy policy and has a check box for each. Agree
 * with both boxes checked shows the agreement view, whose OK registers the agreement and moves to
 * DOWNLOAD. Agree with a box unchecked shows the disagreement text for a moment, then the check
 * view again. Closing the dialog without agreeing frees the title screen's tap guard.
 */
public class VLAppliPolicyDialog extends DialogFragment implements View.OnClickListener {

	/** 不同意文言の表示時間(ms) */
	private static final int DEFAULT_DISAGREEMENT_TIME = 500;

	private int disagreementTime = DEFAULT_DISAGREEMENT_TIME;
	private Dialog dialog;
	private boolean termsChecked;
	private boolean privacyPolicyChecked;
	private boolean agreed;

	/**
	 * Used when the system restores the dialog.
	 */
	public VLAppliPolicyDialog() {
	}

	/**
	 * @param activity TOP画面. The dialog reads it back through getActivity().
	 * @param disagreementTime how long the disagreement text is shown, in ms
	 * @param fragmentManager the manager the caller shows the dialog with
	 */
	public VLAppliPolicyDialog(VLTopActivity activity, int disagreementTime, FragmentManager fragmentManager) {
		this.disagreementTime = disagreementTime;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		showCheck();
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		super.onDismiss(dialogInterface);
		// 同意せずに閉じた場合はTOP画面のタップを戻す
		if (!agreed && getActivity() != null) {
			((VLTopActivity) getActivity()).setDoubleFlag(false);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.imgButton_policyButton:
				showLicense(VLUrl.POLICY_VIEW_LICENSE);
				break;
			case R.id.imgButton_privacyPolicyButton:
				showLicense(VLUrl.POLICY_VIEW_PRIVACY);
				break;
			case R.id.imgButton_termsCheckBox:
			case R.id.textView_termsCheckBox:
				termsChecked = !termsChecked;
				setCheckImage(R.id.imgButton_termsCheckBox, termsChecked);
				break;
			case R.id.imgButton_privacyPolicyCheckBox:
			case R.id.textView_privacyPolicyCheckBox:
				privacyPolicyChecked = !privacyPolicyChecked;
				setCheckImage(R.id.imgButton_privacyPolicyCheckBox, privacyPolicyChecked);
				break;
			case R.id.imgButton_agreeButton:
				if (termsChecked && privacyPolicyChecked) {
					showAgreement();
				} else {
					showDisagreement();
				}
				break;
			case R.id.imgButton_closeButton:
				showCheck();
				break;
			case R.id.imgButton_ok:
				// 同意履歴を登録してダウンロード画面へ
				agreed = true;
				new VLPopupPolicyRegistTask((VLTopActivity) getActivity()).execute();
				dismiss();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			new VLCommonErrorDialog((AbstractVLActivity) getActivity(), e).show();
		}
	}

	/**
	 * 同意確認画面. The check boxes keep their state.
	 */
	private void showCheck() {
		dialog.setContentView(R.layout.view_dl_popup_policy_check);
		setListener(R.id.imgButton_policyButton);
		setListener(R.id.imgButton_privacyPolicyButton);
		setListener(R.id.imgButton_termsCheckBox);
		setListener(R.id.textView_termsCheckBox);
		setListener(R.id.imgButton_privacyPolicyCheckBox);
		setListener(R.id.textView_privacyPolicyCheckBox);
		setListener(R.id.imgButton_agreeButton);
		setCheckImage(R.id.imgButton_termsCheckBox, termsChecked);
		setCheckImage(R.id.imgButton_privacyPolicyCheckBox, privacyPolicyChecked);
	}

	/**
	 * 利用規約・プライバシーポリシー画面. Close returns to the check view.
	 */
	private void showLicense(VLUrl url) {
		dialog.setContentView(R.layout.view_dl_popup_policy_license);
		WebView webView = (WebView) dialog.findViewById(R.id.webView_policy);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(VLDirectory.GOOGLE.getPath(url.getUrl()));
		setListener(R.id.imgButton_closeButton);
	}

	/**
	 * 同意画面.
	 */
	private void showAgreement() {
		dialog.setContentView(R.layout.view_dl_popup_policy_agreement);
		((TextView) dialog.findViewById(R.id.textView_agreement)).setText(
				VLLanguage.getLanguage() == VLLanguage.ENGLISH ? R.string.policy_agreement_msg_en : R.string.policy_agreement_msg);
		setListener(R.id.imgButton_ok);
	}

	/**
	 * 不同意画面. The check view comes back after the disagreement time.
	 */
	private void showDisagreement() {
		dialog.setContentView(R.layout.view_dl_popup_policy_disagreement);
		((TextView) dialog.findViewById(R.id.textView_disagreement)).setText(
				VLLanguage.getLanguage() == VLLanguage.ENGLISH ? R.string.policy_disagreement_msg_en : R.string.policy_disagreement_msg);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (dialog.isShowing()) {
					showCheck();
				}
			}
		}, disagreementTime);
	}

	private void setListener(int id) {
		dialog.findViewById(id).setOnClickListener(this);
	}

	private void setCheckImage(int id, boolean checked) {
		((ImageView) dialog.findViewById(id)).setImageResource(checked ? R.drawable.button_check : R.drawable.button_box);
	}
}
