package com.renralia.define;

import com.renralia.application.VLKoiApp;

/**
 * エラーコード定義.<br>
 * 
 */
public enum VLErrorCode {
	
	/** 予期せぬエラー */
	E1001(VLMessage.ALERT_TYPE_ERROR_MSG, true),
	/** データベースエラー */
	E1002(VLMessage.ALERT_TYPE_ERROR_MSG, true),
	/** 端末情報取得エラー */
	E1004(VLMessage.ALERT_TYPE_ERROR_MSG, true),
	
	/** 容量不足エラー */
	E2002(VLMessage.ALERT_TYPE_STRAGE_FULL_ERROR_MSG, true),
	/** SDCard状態エラー */
	E2004(VLMessage.SD_CARD_STATE_ERROR, (VLView) null, false),
	
	/** 正常・異常コード外のコードを受け取ったエラー */
	E3000(VLMessage.ALERT_TYPE_CONNECT_ERROR_MSG, true),
	
	/** イベントトークン未指定エラー */
	W3002(null, VLMessage.DEBUG_CHECK_MSG, false),
	
	/** アプリ形態エラー */
	W3003(null, false),
	
	/** 全画像データ破壊時のエラー */
	W5001(VLMessage.ALERT_TYPE_DESTROY_IMG_MSG, VLView.DOWNLOAD, true),
	
	/** 全画像 & 全スクリプト データ破壊時のエラー */
	W5002(VLMessage.ALERT_TYPE_DESTROY_IMG_MSG, VLView.DOWNLOAD, true),
	
	/** 想定外のエラー */
	E9999(VLMessage.ALERT_TYPE_ERROR_MSG, true);

	private VLMessage message;
	private VLMessage debugMessage;
	private VLView nextView;
	private boolean sendReportFlag;

	/**
	 * コンストラクタ.
	 * 
	 * @param message
	 *            エラーダイアログID
	 * @param sendReportFlag
	 *            レポート送信フラグ
	 */
	private VLErrorCode(final VLMessage message, final boolean sendReportFlag) {
		// Same message in debug and release builds; afterwards the ERROR view is shown.
		this(message, message, VLView.ERROR, sendReportFlag);
	}
	
	/**
	 * コンストラクタ.
	 * 
	 * @param message
	 *            エラーダイアログID
	 * @param nextView
	 *            次画面ID
	 * @param sendReportFlag
	 *            レポート送信フラグ
	 */
	private VLErrorCode(final VLMessage message,
			final VLView nextView, final boolean sendReportFlag) {
		// Used by W5001 and W5002 to go to DOWNLOAD. E2004 casts null to VLView so this overload
		// is chosen over the one taking a debug message.
		this(message, message, nextView, sendReportFlag);
	}
	
	/**
	 * コンストラクタ.
	 * 
	 * @param message
	 *            エラーダイアログID
	 * @param debugMessage
	 *            デバッグエラーダイアログID
	 * @param sendReportFlag
	 *            レポート送信フラグ
	 */
	private VLErrorCode(final VLMessage message,
			final VLMessage debugMessage, final boolean sendReportFlag) {
		// Lets release and debug builds show different dialogs. W3002 has no release message and
		// shows DEBUG_CHECK_MSG only when debuggable.
		this(message, debugMessage, VLView.ERROR, sendReportFlag);
	}
	
	/**
	 * コンストラクタ.
	 * 
	 * @param message
	 *            エラーダイアログID
	 * @param debugMessage
	 *            デバッグエラーダイアログID
	 * @param nextView
	 *            次画面ID
	 * @param sendReportFlag
	 *            レポート送信フラグ
	 */
	private VLErrorCode(final VLMessage message,
			final VLMessage debugMessage, final VLView nextView, final boolean sendReportFlag) {
		this.message = message;
		this.debugMessage = debugMessage;
		this.nextView = nextView;
		this.sendReportFlag = sendReportFlag;
	}
	
	public VLMessage getMessage() {
		// Chosen per call from the build's debuggable state. This may return null: W3003 has no
		// message in either build, and W3002 has none in release.
		return VLKoiApp.isDebuggable() ? debugMessage : message;
	}

	public VLView getNextView() {
		return nextView;
	}

	public boolean isSendReportFlag() {
		return sendReportFlag;
	}
}
