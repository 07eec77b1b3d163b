/*
 * Describes one video view whose path points at a raw resource in this app's package. While it
 * plays, a touch or the end of the video moves to VLView.TOP. getViewDtoList and getVideoViewDto
 * each call createVideoViewDto, so each receives its own DTO with its own listeners.
 */
package com.renralia.activity;

import com.renralia.activity.listener.VLMovieCompletionMoveListener;
import com.renralia.activity.listener.VLMoviePreparedListener;
import com.renralia.activity.listener.VLMovieTouchMoveListener;
import com.renralia.application.VLKoiApp;
import com.renralia.define.VLView;
import com.renralia.dto.VLViewDto;
import com.renralia.dto.VLViewVideoViewDto;

import java.util.ArrayList;
import java.util.List;

/**
 * ムービー共通Activity
 *
 */
public abstract class VLMovieActivity extends AbstractVLActivity {


	@Override
	protected List<VLViewDto> getViewDtoList() {
		List<VLViewDto> viewDtoList = new ArrayList<VLViewDto>();
		viewDtoList.add(createVideoViewDto());

		return viewDtoList;
	}

	@Override
	protected VLViewVideoViewDto getVideoViewDto() {
		return createVideoViewDto();
	}

	/**
	 * ビデオDtoを作成
	 *
	 * @return ViewDto
	 */
	private VLViewVideoViewDto createVideoViewDto() {
		VLViewVideoViewDto videoViewDto = new VLViewVideoViewDto();
		videoViewDto.setId(getMovieId());

		//ムービーパスをセット
		StringBuilder pathBuf = new StringBuilder();
		pathBuf.append("android.resource://").append(VLKoiApp.getContext().getPackageName()).append("/").append(getMovieRaw());
		videoViewDto.setPath(pathBuf.toString());

		//ムービーの再生開始ごとにイベントの定義
		videoViewDto.setOnPreparedListener(new VLMoviePreparedListener(this, videoViewDto));

		//ムービースキップ用リスナーを設定
		videoViewDto.setOnTouchListener(new VLMovieTouchMoveListener(this, VLView.TOP));

		//ムービーの終了イベントの定義
		videoViewDto.setOnCompletionListener(new VLMovieCompletionMoveListener(this, VLView.TOP));

		// The prepared listener is given this DTO. Touch and completion listeners share the
		// destination, so skipping and finishing lead to the same screen.
		return videoViewDto;
	}

	/**
	 * ビデオIDを取得します。
	 *
	 * @return ビデオID
	 */
	protected abstract int getMovieId();

	/**
	 * ビデオのRawを取得します。
	 *
	 * @return ビデオのRaw
	 */
	protected abstract int getMovieRaw();
}
