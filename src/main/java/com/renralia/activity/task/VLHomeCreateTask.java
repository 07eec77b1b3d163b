/*
 * Loads home data with VLGetHomeDao under the indicator, offering a retry dialog on failure. On
 * success it may send the user to the download screen if checkDownload finds an update. Otherwise,
 * unless the home tutorial is showing, it shows either the lead popup banner or the news once. It
 * then stores user details, gives the DTO to the activity, starts lead banner downloads and adds
 * new badges. The base class reads isRemoveIndicator after postExecute, so starting the popup
 * banner keeps the indicator up.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLHomeActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLGetHomeDao;
import com.renralia.define.VLView;
import com.renralia.dto.VLHomeDto;
import com.renralia.dto.VLHomeLeadDto;
import com.renralia.preference.VLAppPref;
import com.renralia.preference.VLDownloadPref;
import com.renralia.preference.VLTutorialPref;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;
import com.renralia.util.VLLogUtil;

public class VLHomeCreateTask extends AbstractVLDaoAsyncTask<VLHomeDto> {

	private VLHomeActivity activity;

	public VLHomeCreateTask(VLHomeActivity activity) {
		super(activity);
		this.activity = activity;
	}

	public VLHomeCreateTask(VLHomeCreateTask source){
		super(source);
		this.activity = source.activity;
	}

	@Override
	protected boolean isSetIndicator() {
		return true;
	}

	/**
	 * Read by the base class after postExecute has run, so a popup started in this run leaves the
	 * indicator for the banner task.
	 */
	@Override
	protected boolean isRemoveIndicator() {
		return !dispPopBannerFlag;
	}

	@Override
	protected boolean isRetryDialog() {
		return true;
	}

	@Override
	protected IVLDao<VLHomeDto> getDao() {
		return new VLGetHomeDao();
	}

	@Override
	protected AbstractVLDaoAsyncTask<VLHomeDto> getInstance() {
		return new VLHomeCreateTask(this);
	}

	/** ポップアップバナー表示フラグ */
	private boolean dispPopBannerFlag;

	@Override
	protected void postExecute(final VLHomeDto result) {

		// On the download branch nothing is saved and the flag stays false, so the indicator is
		// removed.
		if(checkDownload(result.getDownloadFileLastUpdate())){
			//ダウンロード画面へ移動
			activity.startActivity(VLView.DOWNLOAD);
		}else{
			//チュートリアル画面表示中は実行しない
			if(!VLTutorialPref.isTutorialHomeFlag()){

				//ポップアップ表示期間
				int popDispSpan = result.getPopDisplaySpan();
				//現在の時間をlong型で取得
				long currentTime = System.currentTimeMillis();
				//最終ポップアップ表示時間を取得
				long lastTime = VLAppPref.getPopDispTime();
				//Lead情報をDTOに設定
				VLHomeLeadDto leadDto = result.getLeadPopDto();
				VLLogUtil.logD("popDispSpan : ", popDispSpan);
				VLLogUtil.logD("currentTime : ", currentTime);
				VLLogUtil.logD("lastTime : ", lastTime);
				//前回表示からポップアップ表示期間(時間)が経過した場合
				if((60 * 60 * 1000L) * popDispSpan < currentTime - lastTime && leadDto.getLeadImgPath() != null){
					leadDto.setId(activity.getButtonEachLinkPopId());
					new VLHomePopupBannerTask(activity,leadDto).execute();
					// The time is stored when the banner starts, so the next popup waits a full
					// span from now.
					VLAppPref.setPopDispTime(currentTime);
					dispPopBannerFlag=true;
				}else{
					//ニュースフラグ
					//ポップアップ表示がなかった場合のみニュースを表示
					if(VLWebViewPref.isNewsDisplayFlag()){
						//ニュースを表示
						activity.dispNews();
						//一度実行すると、フラグをfalse
						VLWebViewPref.setNewsDisplayFlag(false);
					}
				}
			}

			//ユーザ情報を保存
			VLUserPref.setFirstName(result.getFirstName());
			VLUserPref.setLastName(result.getLastName());
			VLUserPref.setMailAddress(result.getMailAddress());
			// Only the season list's size is stored here, so getSeasonList must not be null.
			VLUserPref.setSeasonCount(result.getSeasonList().size());
			VLUserPref.setSeasonJsonData(result.getSeasonData());

			activity.setHomeDto(result);
			//バナー画像ダウンロード
			downloadLeadImage(activity.getButtonEachLinkNewId(),result.getLeadNewDto());
			downloadLeadImage(activity.getButtonEachLinkOldId(),result.getLeadOldDto());
			//新着NEWアイコン付加
			activity.createButtonNewBadge();
		}
	}

	/** リードバナー：ダウンロード */
	private void downloadLeadImage(int id,VLHomeLeadDto leadDto){
		VLLogUtil.logD("leadImgPath : ",leadDto.getLeadImgPath());
		// Null or empty paths start no download, and the DTO's id is left unchanged.
		if(leadDto.getLeadImgPath() != null && leadDto.getLeadImgPath().length() != 0){
			//画像URLが存在
			leadDto.setId(id);
			new VLHomeGetLeadImageTask(activity,leadDto).execute();
		}
	}

	/** ダウンロードチェック */
	private boolean checkDownload(String updateDate){
		boolean reDownload = false;
		// An empty stored date means first run: the server date is stored and false is returned,
		// even if the redownload flag is set.
		if(VLAppPref.getUpdateDate().length() == 0){
			//初回起動
			VLAppPref.setUpdateDate(updateDate);
		}else{
			if(updateDate != null){
				// Both dates are parsed as long numbers, e.g. stored 100 and new 200 force a
				// download; a non-numeric value throws and reaches the error dialog.
				long saveDate = Long.parseLong(VLAppPref.getUpdateDate());
				long newDate = Long.parseLong(updateDate);
				//更新日比較
				if(saveDate < newDate){
					//アップデートがあるのでダウンロード処理へ
					reDownload = true;
				}
			}
			// Forces a download even when the date is unchanged or missing.
			if(VLDownloadPref.getReDownloadFlag()){
				//ロード時にダウンロードが正常処理されていない場合、ダウンロードする
				reDownload = true;
			}
		}
		return reDownload;
	}
}
