package com.renralia.billing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.dialog.VLCommonErrorDialog;
import com.renralia.define.VLServer;
import com.renralia.util.VLLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts form fields (application/x-www-form-urlencoded, UTF-8) to a billing CGI in the
 * background, then hands the answer to an HttpPostHandler on the UI thread: the body on HTTP 200,
 * a short readable message on any other status or on a connection failure.
 */
public class HttpPostTask extends AsyncTask<Void, Void, Boolean> {

	/** 通信エラー時のメッセージ */
	private static final String MESSAGE_CONNECTION_ERROR = "A network error has occurred.";

	/** コンテキスト */
	private Context context;
	/** 送信先URL */
	private String url;
	/** 結果ハンドラ */
	private HttpPostHandler handler;
	/** 通信中にプログレスダイアログを表示するか */
	private boolean showProgress;
	/** 送信パラメータ(追加順) */
	private List<String[]> postParams = new ArrayList<String[]>();

	/** プログレスダイアログ */
	private ProgressDialog progressDialog;
	/** レスポンス(成功時はボディ、失敗時はメッセージ) */
	private String response;

	/**
	 * コンストラクタ
	 * @param context コンテキスト
	 * @param url 送信先URL
	 * @param handler 結果ハンドラ
	 * @param showProgress 通信中にプログレスダイアログを表示するか
	 */
	public HttpPostTask(Context context, String url, HttpPostHandler handler, boolean showProgress) {
		super();
		this.context = context;
		this.url = url;
		this.handler = handler;
		this.showProgress = showProgress;
	}

	/**
	 * POSTパラメータ追加
	 * @param name パラメータ名
	 * @param value 値(nullは空文字で送信)
	 */
	public void addPostParam(String name, String value) {
		postParams.add(new String[] { name, value });
	}

	@Override
	protected void onPreExecute() {
		if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		HttpURLConnection connection = null;
		try {
			byte[] body = createBody().getBytes("UTF-8");

			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(VLServer.AP.getTimeout());
			connection.setReadTimeout(VLServer.AP.getTimeout());
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			connection.setFixedLengthStreamingMode(body.length);

			OutputStream out = connection.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}

			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				VLLogUtil.logD("HttpPostTask status : ", status);
				response = MESSAGE_CONNECTION_ERROR + " (HTTP " + status + ")";
				return false;
			}

			response = readBody(connection.getInputStream());
			return true;
		} catch (Exception e) {
			VLLogUtil.logD("HttpPostTask failed : ", e.toString());
			response = MESSAGE_CONNECTION_ERROR;
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(Boolean success) {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}

		// The handler parses the answer. An exception from it (unreadable answer) goes to the
		// common error dialog, as exceptions in the other tasks do.
		try {
			if (success != null && success) {
				handler.onPostSuccess(response);
			} else {
				handler.onPostFailed(response);
			}
		} catch (Exception e) {
			VLLogUtil.logD("HttpPostTask handler failed : ", e.toString());
			if (context instanceof AbstractVLActivity) {
				new VLCommonErrorDialog((AbstractVLActivity) context, e).show();
			}
		}
	}

	/**
	 * フォーム形式の送信データ作成
	 * @return name=value&name=value (URLエンコード済み)
	 */
	private String createBody() throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String[] param : postParams) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(param[0], "UTF-8"));
			sb.append('=');
			sb.append(URLEncoder.encode(param[1] == null ? "" : param[1], "UTF-8"));
		}
		return sb.toString();
	}

	/**
	 * レスポンスボディ読み込み(UTF-8)
	 * @param in 入力ストリーム
	 * @return ボディ
	 */
	private static String readBody(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}
}
