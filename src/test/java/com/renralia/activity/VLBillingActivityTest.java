package com.renralia.activity;

import static com.renralia.activity.VLExtraSelectActivityTest.BUY_Y;
import static com.renralia.activity.VLExtraSelectActivityTest.COLUMN_X;
import static com.renralia.activity.VLExtraSelectActivityTest.ICON_Y;
import static com.renralia.activity.VLExtraSelectActivityTest.frames;
import static com.renralia.activity.VLExtraSelectActivityTest.launch;
import static com.renralia.activity.VLExtraSelectActivityTest.surface;
import static com.renralia.activity.VLExtraSelectActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.ExtraSelectActivity;
import com.renralia.g.koyoi.en.activity.StorySelectActivity;
import com.renralia.g.koyoi.en.activity.view.ExtraSelectView;
import com.renralia.host.Host;
import com.renralia.preference.VLBillingPref;
import com.renralia.preference.VLExtraSelectPref;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLTutorialPref;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;
import com.renralia.server.GameServer;
import com.renralia.store.StoreStandIn;
import com.renralia.store.TestStore;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Billing: entered from the buy buttons of extra select and story select, run against
 * the game-server stand-in and the store stand-in, which answers unpaid unless the test itself
 * makes it report a buyable or owned item.
 */
@RunWith(RobolectricTestRunner.class)
public class VLBillingActivityTest {

	private static final String START = "comfirm_ggl_receipt_start.php";
	private static final String FINISH = "comfirm_ggl_receipt_finish.php";

	private GameServer server;

	@Before
	public void setUp() {
		server = Host.prepare();
		TestStore.reset();
		VLExtraSelectActivityTest.user();
	}

	@After
	public void tearDown() {
		VLExtraSelectActivityTest.releaseSurfaces();
	}

	/** By default the store refuses the buy; nothing is granted and the list returns. */
	@Test
	public void unpaidBuyReturnsToExtraSelectWithoutGrant() {
		Activity extra = launch();
		tap(surface(extra), COLUMN_X, BUY_Y);
		assertEquals("extra_901", VLBillingPref.getProductNumber());
		Activity billing = Host.follow(extra);
		assertTrue(billing instanceof VLBillingActivity);
		assertEquals(VLUserPref.getDlapUid(), request(START).get("dlap_uid"));
		assertTrue(paths().stream().noneMatch(p -> p.endsWith("temp_comfirm_ggl_receipt.php")));

		okError("Failed to complete purchase.");
		Activity back = Host.follow(billing);
		assertTrue(back instanceof ExtraSelectActivity);
		assertNull(request(FINISH));
		assertTrue(server.getPurchases(VLUserPref.getDlapUid()).isEmpty());
		assertNull(VLBillingPref.getReturnViewName());
		assertFalse(back.findViewById(R.id.include_internal_webview).isShown());
	}

	/** A purchase the store reports is granted by the finish answer; the chapter page opens on return. */
	@Test
	public void purchaseFromDetailIsGrantedAndOpensChapter() {
		TestStore.buyable("extra_901");
		Activity extra = launch();
		ExtraSelectView view = surface(extra);
		tap(view, COLUMN_X, ICON_Y);
		frames();
		tap(view, 580, 410);
		Activity billing = Host.follow(extra);
		answerStore(billing, 0);

		Map<String, String> finish = request(FINISH);
		assertEquals("1", finish.get("buy_type"));
		assertEquals("sig", finish.get("signature_data"));
		assertFalse(finish.get("buy_temp_data").isEmpty());
		Activity back = Host.follow(billing);
		assertTrue(back instanceof ExtraSelectActivity);
		assertEquals(Collections.singletonList("extra_901"), server.getPurchases(VLUserPref.getDlapUid()));
		assertTrue(VLWebViewPref.getInternalWebViewUrl().contains("view_chapter.cgi"));
		assertTrue(back.findViewById(R.id.include_internal_webview).isShown());
		assertFalse(VLExtraSelectPref.isBuyAfterFlag());
	}

	/** A cancelled buy returns at once; an item the store reports as owned later is restored. */
	@Test
	public void cancelledBuyReturnsAndOwnedItemIsRestored() {
		TestStore.buyable("extra_901");
		Activity extra = launch();
		tap(surface(extra), COLUMN_X, BUY_Y);
		Activity billing = Host.follow(extra);
		String purchaseData = answerStore(billing, 1);
		extra = Host.follow(billing);
		assertTrue(extra instanceof ExtraSelectActivity);
		assertNull(request(FINISH));

		// The store finished that purchase after all and now reports the item as owned.
		TestStore.owned("extra_901", purchaseData, "sig");
		tap(surface(extra), COLUMN_X, BUY_Y);
		billing = Host.follow(extra);
		assertEquals("0", request(FINISH).get("buy_type"));
		assertEquals(purchaseData, request(FINISH).get("purchase_data"));
		assertTrue(Host.follow(billing) instanceof ExtraSelectActivity);
		assertEquals(Collections.singletonList("extra_901"), server.getPurchases(VLUserPref.getDlapUid()));
	}

	/** Owned-item data the server never issued is refused by the finish answer; nothing is granted. */
	@Test
	public void purchaseDataNotIssuedByServerIsRefused() {
		TestStore.owned("extra_901", purchaseData("extra_901", "P1-1"), "sig");
		Activity extra = launch();
		tap(surface(extra), COLUMN_X, BUY_Y);
		Activity billing = Host.follow(extra);
		assertTrue(request(FINISH) != null);

		okError("An unexpected error has occurred. ERROR:207");
		Activity back = Host.follow(billing);
		assertTrue(back instanceof ExtraSelectActivity);
		assertTrue(server.getPurchases(VLUserPref.getDlapUid()).isEmpty());
		assertFalse(back.findViewById(R.id.include_internal_webview).isShown());
	}

	/** A purchase id that already granted one item, presented again for another, is refused; nothing more is granted. */
	@Test
	public void replayedPurchaseIdIsRefused() throws Exception {
		TestStore.buyable("extra_901");
		Activity extra = launch();
		tap(surface(extra), COLUMN_X, BUY_Y);
		Activity billing = Host.follow(extra);
		String used = new JSONObject(answerStore(billing, 0)).getString("developerPayload");
		Host.follow(billing);

		TestStore.owned("story_111", purchaseData("story_111", used), "sig");
		VLTutorialPref.offTutorial();
		// The chapter page the grant opens on story select has been seen.
		VLStorySelectPref.setBuyAfterFlag(false);
		Activity story = Host.launch(StorySelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), StorySelectActivity.class));
		assertTrue(Host.click(story.findViewById(R.id.button_buy)));
		Host.settle();
		billing = Host.follow(story);
		assertEquals("0", request(FINISH).get("buy_type"));
		okError("An unexpected error has occurred. ERROR:207");
		assertTrue(Host.follow(billing) instanceof StorySelectActivity);
		assertEquals(Collections.singletonList("extra_901"), server.getPurchases(VLUserPref.getDlapUid()));
	}

	/** Story select's buy button leads to billing, which returns to story select. */
	@Test
	public void storySelectBuyReturnsToStorySelect() {
		VLTutorialPref.offTutorial();
		// The chapter page the grant opens on story select has been seen.
		VLStorySelectPref.setBuyAfterFlag(false);
		Activity story = Host.launch(StorySelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), StorySelectActivity.class));
		assertTrue(Host.click(story.findViewById(R.id.button_buy)));
		Host.settle();
		Activity billing = Host.follow(story);
		assertTrue(billing instanceof VLBillingActivity);
		assertTrue(request(START) != null);
		okError("Failed to complete purchase.");
		assertTrue(Host.follow(billing) instanceof StorySelectActivity);
		assertTrue(server.getPurchases(VLUserPref.getDlapUid()).isEmpty());
	}

	// ------------------------------------------------------------------ the store's and the user's part

	/**
	 * The store's purchase screen answers with the response code; on 0 and 1 it carries the
	 * purchase data a store gives: the product and the payload (the purchase id the server issued).
	 *
	 * @return the purchase data
	 */
	static String answerStore(Activity billing, int responseCode) {
		Intent store = shadowOf(billing).getNextStartedActivity();
		assertEquals(StoreStandIn.ACTION_PURCHASE, store.getAction());
		String data = purchaseData(store.getStringExtra(StoreStandIn.EXTRA_SKU), store.getStringExtra(StoreStandIn.EXTRA_DEVELOPER_PAYLOAD));
		Intent answer = new Intent().putExtra("RESPONSE_CODE", responseCode)
				.putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", "sig");
		shadowOf(billing).receiveResult(store, responseCode == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
		Host.settle();
		return data;
	}

	static String purchaseData(String sku, String payload) {
		return "{\"productId\":\"" + sku + "\",\"developerPayload\":\"" + payload + "\"}";
	}

	/** The error dialog shows the message; the user presses OK. */
	private static void okError(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
	}

	private List<String> paths() {
		return server.getRequests().stream().map(r -> r.get("path")).collect(Collectors.toList());
	}

	/** The last request to the page, or null. */
	private Map<String, String> request(String page) {
		Map<String, String> last = null;
		for (Map<String, String> r : server.getRequests()) {
			if (r.get("path").endsWith(page) && VLUserPref.getDlapUid().equals(r.get("dlap_uid"))) {
				last = r;
			}
		}
		return last;
	}
}
