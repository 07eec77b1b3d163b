package com.renralia.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.renralia.server.GameServer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The host's part, for the start and the tests: the game-server stand-in reached through the JVM
 * proxy setting, the media and storage facts a device has, the system's launching of each
 * activity the app starts, and the web view engine's share: loading a page and handing a tapped
 * link to the app's web view client.
 */
public final class Host {

	private static GameServer server;
	/** Set when the app last handed the user to another app. */
	public static boolean handedOff;
	private static final AtomicInteger running = new AtomicInteger();
	/** One thread, in order, as AsyncTask.execute() runs tasks on a device (its serial executor). */
	private static final ExecutorService pool = Executors.newSingleThreadExecutor();
	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

	private Host() {
	}

	/** Starts the stand-in once, points the proxy setting at it and registers the device facts. */
	public static GameServer prepare() {
		if (server == null) {
			server = GameServer.start(0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
			System.setProperty("http.nonProxyHosts", "");
		}
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			running.incrementAndGet();
			pool.execute(() -> {
				try {
					task.run();
				} finally {
					running.decrementAndGet();
				}
			});
		});
		return server;
	}

	/** Lets the main looper, the services started and the background tasks run until all are idle (bounded). */
	public static void settle() {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent service;
			while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				runService(service);
			}
			if (running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
				shadowOf(Looper.getMainLooper()).idle();
				if (running.get() == 0) {
					return;
				}
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Runs a started service as the system does: an intent service handles the intent on its own. */
	public static void runService(Intent intent) {
		try {
			Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
			Service service = Robolectric.buildService(type, intent).create().get();
			if (service instanceof IntentService) {
				Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
				handle.setAccessible(true);
				handle.invoke(service, intent);
			} else {
				service.onStartCommand(intent, 0, 1);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Creates, starts and resumes the activity the intent names and gives it the window focus, as the system does. */
	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
		controllers.put(controller.get(), controller);
		settle();
		return controller.get();
	}

	/** The activity that the given one started last, launched; null when it started none. */
	@SuppressWarnings("unchecked")
	public static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next != null && next.getComponent() == null) {
			System.out.println("  hands off to: " + next.getAction() + " " + next.getData());
			handedOff = true;
		}
		if (next == null || next.getComponent() == null) {
			return null;
		}
		ActivityController<?> controller = controllers.remove(from);
		if (controller != null) {
			controller.pause().stop();
			if (from.isFinishing()) {
				controller.destroy();
			}
			settle();
		}
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			return launch(type, next);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static long lastTap;

	/** A person's tap: the app ignores a tap within half a second of the last, so taps come no closer. */
	public static boolean click(View view) {
		long wait = lastTap + 600 - System.currentTimeMillis();
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		lastTap = System.currentTimeMillis();
		return view.performClick();
	}

	private static final Pattern LINK = Pattern.compile("<a href=\"([^\"]*)\">([^<]*)</a>");
	private static final Pattern FORM = Pattern.compile("<form action=\"([^\"]*)\" method=\"get\">(.*?)</form>", Pattern.DOTALL);
	private static final Pattern INPUT = Pattern.compile("<input type=\"(?:hidden|text)\" name=\"([^\"]*)\" value=\"([^\"]*)\">");
	/** Per web view, the URL its engine loaded last and that page. */
	private static final Map<WebView, String[]> loaded = new HashMap<>();

	/** The page the web view shows: the engine loads the URL the app gave it last, through the proxy setting, once. */
	public static String page(WebView view) {
		String url = shadowOf(view).getLastLoadedUrl();
		String[] last = loaded.get(view);
		if (last != null && last[0].equals(url)) {
			return last[1];
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream()) {
				String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				loaded.put(view, new String[] { url, page });
				return page;
			}
		} catch (IOException e) {
			throw new IllegalStateException(url, e);
		}
	}

	/** A tap on the page's first link whose words begin with the given ones: the engine hands its URL to the web view's client. */
	public static void tapLink(WebView view, String words) {
		String page = page(view);
		Matcher link = LINK.matcher(page);
		while (link.find()) {
			if (unescape(link.group(2)).startsWith(words)) {
				handToClient(view, unescape(link.group(1)));
				return;
			}
		}
		throw new AssertionError("no link \"" + words + "\" on\n" + page);
	}

	/** Fills the page's form (typed values over the fields' own) and submits it: the engine hands the GET URL to the client. */
	public static void submitForm(WebView view, Map<String, String> typed) {
		String page = page(view);
		Matcher form = FORM.matcher(page);
		if (!form.find()) {
			throw new AssertionError("no form on\n" + page);
		}
		StringBuilder url = new StringBuilder(unescape(form.group(1)));
		Matcher input = INPUT.matcher(form.group(2));
		for (char separator = '?'; input.find(); separator = '&') {
			String name = unescape(input.group(1));
			String value = typed.containsKey(name) ? typed.get(name) : unescape(input.group(2));
			url.append(separator).append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
		}
		handToClient(view, url.toString());
	}

	/** The client decides on the URL; a page it has the web view load, the engine loads. */
	private static void handToClient(WebView view, String url) {
		String before = shadowOf(view).getLastLoadedUrl();
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
		settle();
		String after = shadowOf(view).getLastLoadedUrl();
		if (after != null && !after.equals(before) && after.startsWith("http")) {
			page(view);
		}
	}

	private static String unescape(String html) {
		return html.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
	}

	/** Plays the screen's video to its end, as the device does. */
	public static void playVideo(Activity activity) {
		for (View view : views(activity)) {
			if (view instanceof VideoView && view.isShown()) {
				if (shadowOf((VideoView) view).getOnCompletionListener() != null) {
					shadowOf((VideoView) view).getOnCompletionListener().onCompletion(null);
				}
			}
		}
		settle();
	}

	/** Every view of the activity's window. */
	public static List<View> views(Activity activity) {
		return viewsOf(activity.getWindow().getDecorView());
	}

	/** The view and every view below it. */
	public static List<View> viewsOf(View root) {
		List<View> list = new ArrayList<>();
		collect(root, list);
		return list;
	}

	private static void collect(View view, List<View> list) {
		list.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), list);
			}
		}
	}

	/** Screen summary: activity class, visible texts, visible control ids. */
	public static String describe(Activity activity) {
		StringBuilder texts = new StringBuilder();
		StringBuilder controls = new StringBuilder();
		for (View view : views(activity)) {
			if (!view.isShown()) {
				continue;
			}
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				texts.append(" [").append(((TextView) view).getText()).append(']');
			}
			if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
				controls.append(' ').append(activity.getResources().getResourceEntryName(view.getId()));
			}
		}
		return activity.getClass().getName() + "\n  texts:" + texts + "\n  controls:" + controls;
	}
}
