/*
 * Configures the shared application base for this app. It fixes the production environment, turns
 * off the debug charge skip and review pop-up, turns on translation review, and sets the sender,
 * platform and contents IDs. It also hands out the inquiry URL and new Adjust and remarketing
 * reporters.
 */
package com.renralia.g.koyoi.en.application;

import com.renralia.application.VLKoiApp;
import com.renralia.application.adjust.IVLAdjust;
import com.renralia.application.remarketing.IVLRemarketing;
import com.renralia.define.VLCgi;
import com.renralia.define.VLEnvironment;
import com.renralia.g.koyoi.en.application.adjust.ApiAdjust;
import com.renralia.g.koyoi.en.application.remarketing.Remarketing;

public class KoiApp extends VLKoiApp {

	@Deprecated
	public KoiApp() {
	}

	// --- プロパティオーバーライド ---

    /* オーバーライドして返す値を「本番用」or「特機用」のどちらかに変更する */
	@Override
    public VLEnvironment getEnvironment() { return VLEnvironment.ACTUAL; }

    /** 開発用デバッグフラグ */
    @Override
    public boolean isDebugChargeSkipFlag() { return false; }

	/** Sender Id */
	@Override
	public String getSenderId() { return "YOUR_SENDER_ID"; }

	/** PlatformId (VLKoiApp) */
	@Override
	public String getPlatformId() { return "25"; }

	/** ContentsId (VLKoiApp) */
	@Override
	public String getContentsId() { return "137"; }

	@Override
	public String getInquireUrl() {
		// The URL comes from the shared CGI definition together with its parameters, so it is not
		// hard-coded here.
		return VLCgi.VIEW_INQUIRE.getUrlWithParam();
	}

	/**
	 * Each call builds a new Remarketing; the instance holds no fields of its own, so callers can
	 * discard it.
	 */
	@Override
    public IVLRemarketing getRemarketing() { return new Remarketing(); }

	@Override
	public boolean isReviewPopUpFlag() { return false; }

	@Override
	public boolean isTranslationReviewFlag() { return true; }

	/**
	 * Each call returns a new ApiAdjust. ApiAdjust copies the platform and contents IDs into
	 * static fields when the class first loads, so the two getters above must return fixed values.
	 */
	@Override
	public IVLAdjust getAdjust() { return new ApiAdjust(); }
}
