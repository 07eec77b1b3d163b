/*
 * Checks season select against the season JSON that home stored. Home's story button opens it, one
 * button is built per JSON key, and picking one stores that season's ids, finishes both season
 * select and home, and opens story select. When the stored data is empty, not JSON, or names
 * missing season images, season select launched directly must forward to story select and finish
 * with no buttons.
 */
package com.renralia.activity;

import static com.renralia.activity.VLHomeActivityTest.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLJSONObject;
import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.SeasonSelectActivity;
import com.renralia.g.koyoi.en.activity.StorySelectActivity;
import com.renralia.host.Host;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLUserPref;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VLSeasonSelectActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	/** One button per season from home's data; a pick opens story select on it and closes home. */
	@Test
	public void seasonButtonsPickSeasonAndCloseHome() {
		// Running home first stores the season data the buttons are built from.
		Activity home = VLHomeActivityTest.plainHome();
		VLHomeActivityTest.click(home, R.id.button_home_story);
		Activity seasons = Host.follow(home);
		VLJSONObject data = VLJSONObject.create(VLUserPref.getSeasonJsonData());
		List<String> keys = data.getKeyList();
		LinearLayout row = seasons.findViewById(R.id.season);
		assertEquals(keys.size(), row.getChildCount());
		// Index 1 needs at least two seasons; matching child 1 against keys.get(1) expects buttons
		// in JSON key order.
		VLJSONObject second = data.getJSONObject(keys.get(1));
		VLHomeActivityTest.click(row.getChildAt(1));
		assertEquals(second.getString(VLCgiParam.SEASON_ID), VLStorySelectPref.getSeasonId());
		assertEquals(second.getString(VLCgiParam.GSTORY_TYPE_ID), VLStorySelectPref.getGstoryTypeId());
		assertTrue(seasons.isFinishing());
		assertTrue(Host.follow(seasons) instanceof StorySelectActivity);
		assertTrue(home.isFinishing());
	}

	/** No season data, data that is not JSON, or season images that are not there lead to story select once, with no button. */
	@Test
	public void unusableSeasonDataFallsBackToStorySelect() {
		// Only sets up the user and preferences; each loop pass overwrites the season data before
		// launching season select.
		VLHomeActivityTest.plainHome();
		String missingImage = "{\"000\":{\"season_id\":\"1\",\"season_image_file_name\":\"no_such_season.png\",\"gstory_type_id\":\"11\"},"
				+ "\"001\":{\"season_id\":\"2\",\"season_image_file_name\":\"no_such_season_2.png\",\"gstory_type_id\":\"21\"}}";
		for (String json : new String[] { "", "not json", missingImage }) {
			VLUserPref.setSeasonJsonData(json);
			Activity seasons = Host.launch(SeasonSelectActivity.class, new Intent(app(), SeasonSelectActivity.class));
			Intent next = shadowOf(seasons).getNextStartedActivity();
			assertEquals(json, StorySelectActivity.class.getName(), next.getComponent().getClassName());
			// getNextStartedActivity removes the intent it returns, so null here shows story
			// select was started only once.
			assertNull(json, shadowOf(seasons).getNextStartedActivity());
			assertEquals(json, 0, ((LinearLayout) seasons.findViewById(R.id.season)).getChildCount());
			assertTrue(json, seasons.isFinishing());
		}
	}
}
