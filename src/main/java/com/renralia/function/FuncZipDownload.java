/*
 * Checks for and downloads one zip of initial data over HTTP, then unpacks it into the app's files
 * directory. It reports results through VLDownloadPref, static flags and the calling download
 * screen. viewZipFileCheck probes the zip URL, records whether the zip should be fetched and
 * whether free space is short, and then opens VLDownloadFirstDialog. downloadZipData streams the
 * zip to a temp file, extracts it, and passes the list and an error flag to zipDownloadResult;
 * download and extraction each get half of a 50 percent progress span. Both tasks share the static
 * downloadConnectFlag and show VLZipDownloadRetryDialog with a raised retry count when it is false
 * after a failure.
 */
package com.renralia.function;

import android.content.Context;
import android.os.AsyncTask;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.activity.dialog.VLDownloadFirstDialog;
import com.renralia.activity.dialog.VLZipDownloadRetryDialog;
import com.renralia.define.VLDirectory;
import com.renralia.dto.VLDownloadFileDto;
import com.renralia.preference.VLDownloadPref;
import com.renralia.util.VLLogUtil;
import com.renralia.util.VLMemoryUtil;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FuncZipDownload {
    /**
     * Key under which FuncPreferences stores whether the zip function is on; also used as the log
     * prefix.
     */
    private static final String NAME = "FUNC_ZIP_DOWNLOAD";

    private static final String FILE_NAME_ZIP = "init.zip";
    /**
     * Static, so it is shared by every task instance; onPreExecute resets it to 0 before each
     * download.
     */
    private static double progress = 0;
    /**
     * Holds the percent span for the whole zip step (50). Each phase takes half of it.
     */
    private static double progressUnit = 0;
    private static final int CONNECT_TIMEOUT = 20000;          //接続タイムアウト

    /**
     * Sentinel passed through publishProgress to ask for the retry dialog. Real percents never go
     * above 50, so the two cannot collide.
     */
    private static final int FIRST_DL_DIALOG_CONNECT_RETRY = 201;   //再接続
    /**
     * With PROGRESS_PART_NUMBER 2, the download and the extraction each get a share of 50 / 2 =
     * 25.
     */
    private static final int PROGRESS_MAX_ZIP_PERCENT = 50;         // zip処理に割り当てる進捗の最大値(%)
    private static final int PROGRESS_PART_NUMBER = 2;              // 分割数
    private static final int PROGRESS_PRE_VALUE = 0;                // 進捗の初期値
    /**
     * checkLowMemoryFlag only ever sets this to true. It goes back to false only through the
     * public setter.
     */
    private static boolean terminalCapacityLimitDialogFlag = false; //端末の容量が「low memory」ダイアログ出すかフラグ

    /**
     * A request sets this to true before it starts, and only an UnknownHostException or
     * SocketException turns it false. Both tasks read it to tell a network failure from any other
     * failure.
     */
    private static boolean downloadConnectFlag = false; //ダウンロードの接続できるかフラグ
    /**
     * Both the size probe and the download request this same URL, built from the INIT directory
     * and init.zip.
     */
    private static String zipDownladFileUrl = VLDirectory.INIT.getPath(FILE_NAME_ZIP);       //URL_PATH 基本値

    /**
     * ZIP機能を提供するかどうかを返す
     * @param context コンテキスト
     * @return true : ZIP機能を提供する
     * false : ZIP機能を提供しない
     */
    public static boolean isProvide(Context context) {
        // Reads the on/off switch saved by setProvide. When it is off, both tasks make no request
        // at all.
        return FuncPreferences.loadFunctionProvide(context, NAME);
    }

    /**
     * ZIP機能を提供するかどうかを設定する
     * @param context コンテキスト
     * @param isUse true : ZIP機能を提供する
     */
    public static void setProvide(Context context, boolean isUse) {
        FuncPreferences.saveFunctionProvide(context, NAME, isUse);
    }

    /**
     * zipダウンロード前の端末容量のダイアログドアフラグ
     */
    public static boolean getTerminalCapacityLimitDialogFlag() {
        return terminalCapacityLimitDialogFlag;
    }

    /**
     * zipダウンロード前の端末容量のダイアログドアフラグ
     */
    public static void setTerminalCapacityLimitDialogFlag(boolean terminalCapacityFlag) {
        terminalCapacityLimitDialogFlag = terminalCapacityFlag;
    }

    /**
     * ダウンロードの接続
     */
    private static boolean getDownloadConnectFlag() {
        return downloadConnectFlag;
    }

    /**
     * ダウンロードの接続
     */
    private static void setDownloadConnectFlag(boolean downloadConnectFlg) {
        downloadConnectFlag = downloadConnectFlg;
    }

    /**
     * zipダウンロード
     */
    public static class downloadZipData extends AsyncTask<Void, Integer, Boolean> {
        /**
         * Set only on the FileNotFoundException path; reported to the activity so it can continue
         * without the zip data.
         */
        private boolean errorFlag   = false;        //エラーかどうか
        VLDownloadActivity activity;                //呼び出すView
        /**
         * Last percent published to the screen. It is static, so it survives between task
         * instances; only the retry path puts it back to 0.
         */
        private static int fromPercent = 0;         //表示中の進捗(%)
        /**
         * Passed to the retry dialog. The second constructor lets a new task carry the count on
         * from a failed one.
         */
        private int connectRetryCount = 0;          //再試行の回数
        boolean dialogWaitFlag;
        private List<VLDownloadFileDto> downloadList;

        public downloadZipData(VLDownloadActivity act, List<VLDownloadFileDto> newDownloadList){
            activity = act;
            downloadList = newDownloadList;
            connectRetryCount = 0;
        }

        /**
         * ZIP再試行後
         */
        public downloadZipData(VLDownloadActivity act, List<VLDownloadFileDto> newDownloadList, int connectTryCount){
            activity = act;
            downloadList = newDownloadList;
            connectRetryCount = connectTryCount;
        }

        @Override
        protected void onPreExecute() {
            // 値の設定
            errorFlag = false;
            // fromPercent is not below 0, so this resets progress without publishing anything.
            setProgressValue(PROGRESS_PRE_VALUE);
            // Gives the whole zip step 50 percent; the two phase methods divide this by
            // PROGRESS_PART_NUMBER.
            setProgressUnitValue(PROGRESS_MAX_ZIP_PERCENT);       // %
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Errors choose the outcome. A FileNotFoundException still returns true with errorFlag
            // set, while any other exception returns false and shows the retry dialog.
            VLLogUtil.logD("downloadZipData-doInBackground：START");
            try{

                // getBinaryFromZip returns null when the function is off or the body hit EOF at
                // once. The connect-flag check runs first, and with no request made the static
                // flag still holds whatever the last request left in it.
                String tmpZipPath = null;
                // バイナリデータ取得
                tmpZipPath = getBinaryFromZip(activity);
                // ダウンロードの接続
                if (!getDownloadConnectFlag()) {
                    // 再試行ダイアログ処理用
                    throw new Exception();
                }
                // データーがない場合
                if (tmpZipPath == null) {
                    // Sends a missing temp file down the same route as a failed extraction: the
                    // zip flag is cleared and errorFlag is set.
                    throw new FileNotFoundException();
                }

                VLLogUtil.logD("getDownZipData：" + "GET DATA");
                // unZipFileFirstDl returns false on any extraction error, including a rejected
                // entry path.
                if (!saveZipFileData(activity, tmpZipPath)) {
                    throw new FileNotFoundException();
                }
            }catch (FileNotFoundException e) {
                // tmpファイルの存在確認終了
                VLDownloadPref.setZipDownloadFlag(false);
                // ファイルが存在しない場合でもzipダイアログ前のDL画面へ遷移
                errorFlag = true;
            } catch (Exception e) {
                // Any exception other than FileNotFoundException lands here, including a timeout
                // or HTTP error that left the connect flag true.
                connectRetryCount++;
                publishProgress(FIRST_DL_DIALOG_CONNECT_RETRY);     // 再接続ダイアログ
                // false makes onPostExecute do nothing; the retry dialog published just above
                // takes over.
                return false;
            }
            VLLogUtil.logD("downloadZipData-doInBackground：END");
            // Also reached after the FileNotFoundException catch, so the activity then gets
            // errorFlag true.
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Only the sentinel 201 opens the dialog; any other value is a percent from
            // setProgressValue.
            if (values[0] == FIRST_DL_DIALOG_CONNECT_RETRY) {
                VLZipDownloadRetryDialog retryDialog = new VLZipDownloadRetryDialog(activity, connectRetryCount, downloadList);
                retryDialog.show();
                // 0%に戻す
                activity.setDispPercent(PROGRESS_PRE_VALUE);
                // Restarts the displayed count at 0, so a later attempt climbs from the start
                // again.
                fromPercent = PROGRESS_PRE_VALUE;
            } else {
                VLLogUtil.logD("percent : ", values[0]);
                activity.setDispPercent(values[0]);
            }
        }

        @Override
        protected void onPostExecute(final Boolean result) {

            // Clearing the retry count here has no effect outside this instance; only the true
            // result moves the screen on.
            if (result) {
                connectRetryCount = 0;
                // 本データーダウンロード画面へ遷移
                activity.zipDownloadResult(downloadList, errorFlag);
            }
        }

        /**
         * プログレスバーの設定値を取得
         */
        private double getProgressValue(){
            return progress;
        }

        /**
         * プログレスバーの設定
         */
        private double setProgressValue(double progressValue){
            // Moves the displayed percent up by at most one step per call, whatever the jump in
            // progressValue. For example, with fromPercent 3 and progressValue 7.4, one call
            // publishes 4; it never goes past 50.
            if (fromPercent < (int)progressValue && fromPercent < PROGRESS_MAX_ZIP_PERCENT) {
                fromPercent++;
                //パーセントを表示する
                publishProgress(fromPercent);
            }
            // The raw double is stored even when nothing is published, so small fractions add up
            // across calls.
            return progress = progressValue;
        }

        /**
         * プログレスバーの単位の値を取得
         */
        private double getProgressUnitValue(){
            return progressUnit;
        }

        /**
         * プログレスバーの単位の設定
         */
        private double setProgressUnitValue(double progressValue){
            progressUnit = progressValue;
            return progressValue;
        }

        /**
         * ZIPからバイナリデータ取得
         */
        private String getBinaryFromZip(Context context) throws Exception {
            String data = null;

            // When the function is off, the zip flag is cleared and null is returned, which the
            // caller treats as no data.
            if (!isProvide(context)) {
                VLDownloadPref.setZipDownloadFlag(false);
            } else {
                try {
                    data = httpGetDataZip(zipDownladFileUrl, context);
                } catch(Exception e) {
                    if ( e != null) {
                        VLLogUtil.logD(NAME + " Exception: " + e.getStackTrace());
                        throw e;
                    }
                }
            }
            return data;
        }

        /**
         * HTTP通信実行
         */
        private String httpGetDataZip(String path, Context context) throws Exception {
            HttpURLConnection connection = null;   // HttpURLConnection
            String resultData            = null;   // 取得結果
            Exception err                = null;   // エラー格納用

            // ダウンロードの接続
            setDownloadConnectFlag(true);
            // The flag is set to true before the request, so only the two network catches below
            // make it false. A SocketTimeoutException extends InterruptedIOException, not
            // SocketException, so a timeout leaves it true.
            try {
                URL url = new URL(path);

                connection = (HttpURLConnection) url.openConnection();
                // The same 20 second limit applies to connecting and, below, to each read.
                connection.setConnectTimeout(CONNECT_TIMEOUT);
                connection.setRequestProperty("Content-Type","text/plain");
                connection.setRequestMethod("GET");
                connection.setReadTimeout(CONNECT_TIMEOUT);

                connection.connect();
                // The null passed in is not read; the method returns the temp zip path, or null.
                resultData = analyseWebDataZip(resultData, connection);

            } catch (UnknownHostException e) {
                setDownloadConnectFlag(false);
                err = e;
            } catch (SocketException e) {
                setDownloadConnectFlag(false);
                err = e;
            } catch(Exception e) {
                // Other failures, such as an HTTP error status or a timeout, are kept and rethrown
                // without touching the connect flag.
                err = e;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // ここで例外を投げる。
            if (err != null) {
                // Thrown only after finally, so the connection is always disconnected first.
                VLLogUtil.logD(NAME + " Exception: " + err.getStackTrace());
                throw err;
            }

            return resultData;
        }

        /**
         * webデータの分析
         */
        private String analyseWebDataZip(String resultData, HttpURLConnection connection) throws Exception {
            InputStream in;                             // InputStream
            FileOutputStream bOut;                      // FileOutputStream
            Exception err                     = null;   // エラー格納用
            double startStatus                = 0;      // 進捗の開始状態
            double endStatus                  = 0;      // 進捗の終了状態
            double downloadProgressValue      = 0;
            // 50 / 2 = 25 percent for the download phase.
            double downloadProgressUnit       = (getProgressUnitValue() / PROGRESS_PART_NUMBER);
            int contentLength;

            try {
                in = connection.getInputStream();
                // HttpURLConnection returns -1 here when the server sends no length.
                contentLength = connection.getContentLength();
            } catch (EOFException e) {                  // 先頭でEOFExceptionが発生する事がある
                // Returning null makes doInBackground take the FileNotFoundException route.
                return null;
            } catch (InterruptedIOException e) {
                throw e;
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            long fileSize = contentLength;

            // Created in the default temp directory. unZipFileFirstDl deletes it after extraction,
            // and the error path below deletes it on failure.
            File outputFile   = File.createTempFile("init", ".zip");
            bOut              = new FileOutputStream(outputFile);

            int readLen;
            byte[] tmpBuf = new byte[1024];

            try {
                while (true) {
                    if ((readLen = in.read(tmpBuf)) == -1)
                        break;

                    bOut.write(tmpBuf, 0, readLen);

                    //プログレスバーの更新(取り込みサイズに対し、何％かをセット)
                    startStatus = downloadProgressValue * downloadProgressUnit / fileSize;
                    // The share advances in proportion to bytes read. With a 100000 byte body, a
                    // 1024 byte chunk adds 1024 * 25 / 100000 = 0.256.
                    downloadProgressValue += readLen;
                    endStatus = downloadProgressValue * downloadProgressUnit / fileSize;

                    double plus = 0;
                    // When the length is unknown (-1), endStatus is below startStatus, so plus
                    // stays 0 and the bar does not move during the download.
                    if (endStatus > startStatus) {
                        plus = endStatus - startStatus;
                    }

                    // The displayed percent follows this value one step per chunk.
                    setProgressValue(getProgressValue() + plus);
                }
            } catch (UnknownHostException e) {
                setDownloadConnectFlag(false);
                err = e;
            } catch (SocketException e) {
                setDownloadConnectFlag(false);
                err = e;
            } catch (NullPointerException e) {
                // Treated as no data: the file is dropped and null leads to the
                // FileNotFoundException route.
                outputFile.delete();
                return null;
            } catch (IOException e) {
                err = e;
            } finally {
                // Both streams and the connection are released before any stored error is
                // rethrown.
                if (in != null) {
                    in.close();
                }
                if (bOut != null) {
                    bOut.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            if (err != null) {
                VLLogUtil.logD(NAME + " Exception: " + err.getStackTrace());
                // The partly written zip is of no use to the next try.
                outputFile.delete();
                throw err;
            }

            // 一時ファイルのパスを返す
            resultData = outputFile.getPath();

            // The caller passes this path straight to the extraction step.
            return resultData;
        }

        /**
         * ZIPデータの保存
         */
        private boolean saveZipFileData(VLDownloadActivity context, String tmpZipPath) throws Exception {
            // 解凍ファイルを保存するディレクトリ情報
            String path = context.getFilesDir().getAbsolutePath() + "/";
            // The trailing slash is needed because entry names are appended to this path as plain
            // strings.
            return unZipFileFirstDl(path, tmpZipPath, context);
        }

        /**
         * ZIPから静的ファイルを解凍
         */
        private boolean unZipFileFirstDl(String path, String tmpZipPath, Context context) throws Exception {
            File zipSrcFile         = null;     // tmp Zipファイル
            ZipFile zipFile         = null;     // Zipファイル
            ZipEntry zipEntry       = null;     // ZipEntry
            double downloadProgressValue         = 0;
            // The extraction phase also gets 25 percent.
            double downloadProgressUnit          = getProgressUnitValue() / PROGRESS_PART_NUMBER;
            double startStatus    = 0;        // 進捗の開始状態
            double endStatus      = 0;        // 進捗の終了状態
            long fileSize         = 0;        // ファイルサイズ
            boolean resultFlag    = true;     // 状態確認Boolean

            try {
                byte[] buffer       = new byte[1024];           // 読み込みバッファ
                zipSrcFile          = new File(tmpZipPath);     // 一時Zipファイル
                // The denominator is the length of the zip file on disk, while the numerator below
                // adds each entry's getSize, which ZipEntry reports as -1 when unknown.
                fileSize            = zipSrcFile.length();

                zipFile = new ZipFile(zipSrcFile);              // tmpデーターを取得
                Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
                while (enumeration.hasMoreElements()) {
                    zipEntry = enumeration.nextElement();
                    // Directory entries write nothing; the folders a file needs are made before it
                    // is written.
                    if (zipEntry.isDirectory()) {                           // ディレクトリ
                        VLLogUtil.logD(NAME + " isDirectory");
                    } else {                                                // データ
                        InputStream in           = zipFile.getInputStream(zipEntry);
                        StringBuilder fileNameBuilder = new StringBuilder(zipEntry.getName());

                        //プログレスバーの更新(取り込みサイズに対し、何％かをセット)
                        startStatus = downloadProgressValue * downloadProgressUnit / fileSize;
                        // For example, a 2000 byte zip with one 1000 byte entry gives 0 then 1000
                        // * 25 / 2000 = 12.5.
                        downloadProgressValue += zipEntry.getSize();
                        endStatus = downloadProgressValue * downloadProgressUnit / fileSize;

                        double plus = 0;
                        if (endStatus > startStatus) {
                            plus = endStatus - startStatus;
                        }

                        setProgressValue(getProgressValue() + plus);
                        VLLogUtil.logD(NAME + " filename :" + fileNameBuilder.toString());
                        // The target must sit under the canonical extraction directory plus a
                        // separator. A name like ../x is rejected, and so is a sibling such as
                        // files2 next to files.
                        File extractingFile = new File(path + fileNameBuilder);
                        // 展開先ディレクトリの外を指すエントリは不正とする
                        if (!extractingFile.getCanonicalPath().startsWith(new File(path).getCanonicalPath() + File.separator)) {
                            in.close();
                            // Caught below and turned into a false result; entries written before
                            // this one stay on disk.
                            throw new IOException("invalid zip entry: " + fileNameBuilder);
                        }
                        // 親ディレクトリ作成
                        extractingFile.getParentFile().mkdirs();
                        // Zip形式解凍
                        FileOutputStream fileOutputStream = new FileOutputStream(extractingFile);
                        // Closing in finally releases both streams even when a write fails midway.
                        try {
                            while (true) {
                                int len = in.read(buffer);
                                // Ends at -1 or a zero read; each entry is copied in 1024 byte
                                // blocks.
                                if (len <= 0) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, len);
                            }
                        } finally {
                            // 終了
                            in.close();
                            fileOutputStream.close();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, including the rejected path above, becomes false rather than an
                // exception.
                resultFlag = false;
                VLLogUtil.logD(NAME + " unZipFileFirstDl_err :" + e);
            } finally {
                // fileの削除
                if (zipSrcFile != null) {
                    // Once the path is known, the temp zip is removed whether extraction worked or
                    // not.
                    zipSrcFile.delete();
                }
                if (zipFile != null) {
                    zipFile.close();
                }
            }
            return resultFlag;
        }
    }

    /**
     * zip本体確認処理
     */
    public static class viewZipFileCheck extends AsyncTask<Void, Integer, Boolean> {
        VLDownloadActivity activity;
        /**
         * Given to the retry dialog; a task started with the second constructor continues the
         * count.
         */
        private int connectRetryCount;
        boolean dialogWaitFlag;

        public viewZipFileCheck(VLDownloadActivity act){
            activity = act;
            connectRetryCount = 0;
        }

        /**
         * ZIP再試行後
         */
        public viewZipFileCheck(VLDownloadActivity act, int connectTryCount){
            activity = act;
            connectRetryCount = connectTryCount;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Network failures (connect flag false) return false and show the retry dialog. Any
            // other failure clears the zip flag and still returns true, so the first dialog opens.
            VLLogUtil.logD("ViewZipFileCheck-doInBackground：START");
            try {
                isFirstZipDownload(activity);
            } catch(Exception e) {
                if (!getDownloadConnectFlag()) {
                    // 再試行ダイアログ処理用
                    connectRetryCount++;
                    publishProgress(FIRST_DL_DIALOG_CONNECT_RETRY);
                    return false;
                }
                // The zip is then skipped rather than retried.
                VLDownloadPref.setZipDownloadFlag(false);
            }
            VLLogUtil.logD("ViewZipFileCheck-doInBackground：END");
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (values[0] == FIRST_DL_DIALOG_CONNECT_RETRY) {
                // No download list exists at this stage, so the dialog gets null.
                VLZipDownloadRetryDialog retryDialog = new VLZipDownloadRetryDialog(activity, connectRetryCount, null);
                retryDialog.show();
            }
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            if (result) {
                // Like the download task, this clears only this instance's count before the first
                // dialog is shown.
                connectRetryCount = 0;
                // zipダウンロードダイアログ表示
                VLDownloadFirstDialog dialog = new VLDownloadFirstDialog(activity);
                dialog.show();
            }
        }

        /**
         * zipダウンロード確認処理
         */
        private static void isFirstZipDownload(Context context) throws Exception {
            // A switched-off function means no request and a cleared zip flag.
            if (!isProvide(context)) {
                VLDownloadPref.setZipDownloadFlag(false);
            } else {
                HttpURLConnection connection = null;
                Exception error  = null;
                // The flag is set before the request; only the two network catches below reset it.
                setDownloadConnectFlag(true);
                try {
                    URL url = new URL(zipDownladFileUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestProperty("Content-Type","text/plain");
                    connection.setRequestMethod("GET");
                    // Redirects are not followed, so a 3xx status falls into the else branch and
                    // clears the zip flag.
                    connection.setInstanceFollowRedirects(false);
                    connection.connect();
                    int status = connection.getResponseCode();
                    VLLogUtil.logD(NAME + " status: " + status);
                    // Only 200 and 202 count as the zip being available.
                    if (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_ACCEPTED) {
                        // Http状態がOKか、ACceptであれば処理
                        VLDownloadPref.setZipDownloadFlag(true);
                        // 端末容量チェック
                        long fileSize = connection.getContentLength();
                        VLLogUtil.logD(NAME + " fileSize : " + fileSize + " Byte");
                        // The announced body size is checked against free space; a length of -1
                        // passes the check because negatives are ignored.
                        if (checkLowMemoryFlag(fileSize)) {
                            VLLogUtil.logD(NAME + " There is no capacity to download the zip");
                            // The zip flag is cleared at the same time, so the zip is not fetched
                            // when space is short.
                            setTerminalCapacityLimitDialogFlag(true);
                            VLDownloadPref.setZipDownloadFlag(false);
                        }
                    } else {
                        // ダウンロードのエラー
                        VLDownloadPref.setZipDownloadFlag(false);
                    }
                } catch (UnknownHostException e) {
                    // Only these two exceptions mark a network failure, which makes doInBackground
                    // show the retry dialog.
                    setDownloadConnectFlag(false);
                    error = e;
                } catch (SocketException e) {
                    setDownloadConnectFlag(false);
                    error = e;
                } catch (Exception e)  {
                    // ダウンロードのエラー
                    VLDownloadPref.setZipDownloadFlag(false);
                    // Other errors clear the zip flag; the caller then goes on as if there were no
                    // zip.
                    error = e;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // ここで例外を投げる。
                if ( error != null) {
                    // Rethrown after finally, so the connection is already closed.
                    VLLogUtil.logD(NAME + " Exception: " + error.getStackTrace());
                    throw error;
                }
            }
        }

        /**
         * 端末容量チェック
         */
        private static boolean checkLowMemoryFlag(long fileSize) {
            VLLogUtil.logD(NAME + " fileSize : " + fileSize + " Byte");

            // ファイルが残っている容量
            long terminalSpace = VLMemoryUtil.getInternalMemoryAvailableSize();
            // Both the internal and the external free space are checked against the same size.
            long exterminalSpace = VLMemoryUtil.getExteranlMemoryAvailableSize();
            VLLogUtil.logD(NAME + " Terminal space : " + terminalSpace + " Byte");
            VLLogUtil.logD(NAME + " Terminal space : " + terminalSpace + " Byte");

            // True when either space is known (not negative) and smaller than the file. For
            // example, a 5000000 byte zip with 3000000 bytes free internally returns true; a
            // negative size or space skips that side of the test.
            if ((terminalSpace < fileSize && terminalSpace >= 0 && fileSize >= 0) ||
                    (exterminalSpace < fileSize && exterminalSpace >= 0 && fileSize >= 0)) {
                return true;
            }
            return false;
        }
    }
}
