/*
 * Part of the local stand-in for the game server (see GameServer): the content catalogue it
 * answers from. Seasons, characters, genres, stories, extra stories and the data files they
 * name are plain placeholders; every file name an answer gives is one of the listed files.
 */
package com.renralia.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class GameContent {

	/** Normal seasons, in display order. The first is the default season. */
	static final String[] SEASONS = { "1", "2" };
	/** Characters of every normal season; the first is the default character. */
	static final String[] CHARAS = { "1", "2", "3" };
	/** The character of every normal season that is not out yet: its entry and its stories are not displayed. */
	static final String COMING_SOON_CHARA = CHARAS[CHARAS.length - 1];
	/** Normal genres of every season; the first is the default (and tutorial) genre, and free. */
	static final String[] GENRES = { "1", "2", "3" };
	/** The prologue genre; its stories are stored under character "0". */
	static final String PROLOGUE_GENRE = "4";
	static final String PROLOGUE_CHARA = "0";
	/** Genre ids of the four extra sub-genres, answered under keys "1".."4". */
	static final String[] EXTRA_GENRES = { "11", "12", "13", "14" };
	private static final int EXTRA_STORIES_PER_GENRE = 2;
	/** Chapters of every story; the story's scenarioId is its first. */
	static final int CHAPTERS = 3;

	static final String BUTTON_FREE = "button_free.png";
	static final String BUTTON_BUY = "button_buy.png";
	static final String ICON_RANK = "icon_rank.png";

	/** One story of a normal season or of the extra season. */
	static final class Story {
		String seasonId;
		String charaId;
		String genreId;
		String gstoryTypeId;
		String scenarioId;
		String name;
		String itemId;
		String productNumber;
		String imageFileName;
		String digestImageFileName;
		boolean prologue;
		boolean free;
		int rank;

		/** @return the scenario id of a chapter (1..CHAPTERS): the story id and the chapter's two digits */
		String scenarioId(int chapter) {
			return gstoryTypeId + String.format(Locale.US, "%02d", chapter);
		}
	}

	/** One downloadable data file as the download list names it. */
	static final class DataFile {
		final String name;
		final int version;
		final String productId;
		final String itemId;

		DataFile(String name, int version, String productId, String itemId) {
			this.name = name;
			this.version = version;
			this.productId = productId;
			this.itemId = itemId;
		}
	}

	final List<Story> stories = new ArrayList<Story>();
	final List<Story> extraStories = new ArrayList<Story>();
	final Map<String, DataFile> files = new LinkedHashMap<String, DataFile>();

	GameContent() {
		// Files the app opens by fixed name (home buttons, badges, music and sound effects).
		for (String name : new String[] { "button_home_news.png", "button_home_event.png",
				"icon_mark_home.png", "icon_mark_campaign.png", "bgm_menu.ogg", "se_select.ogg",
				"se_return.ogg", BUTTON_FREE, BUTTON_BUY, ICON_RANK }) {
			addFile(name, "0", "0");
		}
		for (String season : SEASONS) {
			addFile(seasonImage(season), "0", "0");
		}
		for (String chara : CHARAS) {
			addFile(charaImage(chara), "0", "0");
			addFile(roadmapCharaImage(chara), "0", "0");
		}
		for (String genre : GENRES) {
			addGenreFiles(genreImage(genre));
		}
		addGenreFiles(genreImage(PROLOGUE_GENRE));
		for (int i = 0; i < EXTRA_GENRES.length; i++) {
			addGenreFiles(extraGenreImage(i + 1));
		}

		for (String season : SEASONS) {
			stories.add(story(season, PROLOGUE_CHARA, PROLOGUE_GENRE));
			for (String chara : CHARAS) {
				for (String genre : GENRES) {
					stories.add(story(season, chara, genre));
				}
			}
		}
		int rank = 0;
		for (String genre : EXTRA_GENRES) {
			for (int i = 0; i < EXTRA_STORIES_PER_GENRE; i++) {
				rank++;
				Story s = new Story();
				s.genreId = genre;
				s.gstoryTypeId = String.valueOf(900 + rank);
				s.scenarioId = s.scenarioId(1);
				s.name = "Extra " + s.gstoryTypeId;
				s.itemId = s.gstoryTypeId;
				s.productNumber = "extra_" + s.gstoryTypeId;
				s.free = i == 0;
				s.rank = rank;
				s.imageFileName = "extra_story_" + s.gstoryTypeId + ".png";
				s.digestImageFileName = "extra_digest_" + s.gstoryTypeId + ".png";
				addFile(s.imageFileName, s.productNumber, s.itemId);
				addFile(s.digestImageFileName, s.productNumber, s.itemId);
				extraStories.add(s);
			}
		}
	}

	private Story story(String season, String chara, String genre) {
		Story s = new Story();
		s.seasonId = season;
		s.charaId = chara;
		s.genreId = genre;
		// Season, character and genre digits make ids unique across seasons, e.g. "112".
		s.gstoryTypeId = season + chara + genre;
		s.scenarioId = s.scenarioId(1);
		s.prologue = PROLOGUE_GENRE.equals(genre);
		s.name = s.prologue ? "Prologue " + season : "Story " + s.gstoryTypeId;
		s.free = s.prologue || GENRES[0].equals(genre);
		// The prologue is open to everyone: it has no product and needs no purchase.
		s.itemId = s.prologue ? "0" : s.gstoryTypeId;
		s.productNumber = s.prologue ? "" : "story_" + s.gstoryTypeId;
		s.imageFileName = "story_intro_" + s.gstoryTypeId + ".png";
		addFile(s.imageFileName, s.prologue ? "0" : s.productNumber, s.itemId);
		return s;
	}

	private void addGenreFiles(String image) {
		addFile(image, "0", "0");
		addFile(image.replace(".png", "_on.png"), "0", "0");
		addFile(image.replace(".png", "_cs.png"), "0", "0");
	}

	private void addFile(String name, String productId, String itemId) {
		files.put(name, new DataFile(name, 1, productId, itemId));
	}

	static String seasonImage(String season) {
		return "season_" + season + ".png";
	}

	static String charaImage(String chara) {
		return "chara_" + chara + ".png";
	}

	static String roadmapCharaImage(String chara) {
		return "roadmap_chara_" + chara + ".png";
	}

	static String genreImage(String genre) {
		return "genre_" + genre + ".png";
	}

	static String extraGenreImage(int subGenre) {
		return "extra_genre_" + subGenre + ".png";
	}

	boolean isSeason(String seasonId) {
		for (String season : SEASONS) {
			if (season.equals(seasonId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the stories of one normal season, in catalogue order
	 */
	List<Story> storiesOf(String seasonId) {
		List<Story> list = new ArrayList<Story>();
		for (Story s : stories) {
			if (s.seasonId.equals(seasonId)) {
				list.add(s);
			}
		}
		return Collections.unmodifiableList(list);
	}

	/**
	 * @return the story of a season for a character and genre (character "0" for the prologue)
	 */
	Story find(String seasonId, String charaId, String genreId) {
		for (Story s : stories) {
			if (s.seasonId.equals(seasonId) && s.charaId.equals(charaId) && s.genreId.equals(genreId)) {
				return s;
			}
		}
		return null;
	}

	/**
	 * @return the story or extra story of that id, or null
	 */
	Story find(String gstoryTypeId) {
		List<Story> all = new ArrayList<Story>(stories);
		all.addAll(extraStories);
		for (Story s : all) {
			if (s.gstoryTypeId.equals(gstoryTypeId)) {
				return s;
			}
		}
		return null;
	}

	/**
	 * @return the sum of the file versions: a number that rises whenever a file changes
	 */
	long revision() {
		long sum = 0;
		for (DataFile file : files.values()) {
			sum += file.version;
		}
		return sum;
	}
}
