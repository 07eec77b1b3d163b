/*
 * Defines the extra-story list tabs, each acting both as a filter (isExtract) and as a Comparator
 * over story DTOs. compare() parses each constant's string sort key as an int, treating null as 0,
 * and passes the pair to the private SortType. POPULAR sorts by rank in ascending order, and every
 * other tab sorts by story-type id in descending order. The four sub-genre tabs keep stories whose
 * genre id equals the id stored in preferences for that tab. The static helpers map between those
 * tabs and their one-based positions.
 */
package com.renralia.define;

import com.renralia.dto.VLExtraSelectStoryDto;
import com.renralia.preference.VLExtraSelectPref;

import java.util.Arrays;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * エクストラジャンル定義 .<br>
 * 
 */
public enum VLExtraGenre implements Comparator<VLExtraSelectStoryDto> {
	/** 人気急上昇 */
	POPULAR {
		@Override
		protected String getSortKey(final VLExtraSelectStoryDto extraDto) {
			return extraDto.getRank();
		}

		@Override
		protected SortType getSortType() {
			return SortType.ASC;
		}

		@Override
		public boolean isExtract(final VLExtraSelectStoryDto extraDto) {
			// Only stories flagged as rising are kept, and they are then ordered by rank.
			return extraDto.isRankingFlag();
		}
	}, 
	/** すべて */
	ALL {
		@Override
		protected String getSortKey(final VLExtraSelectStoryDto extraDto) {
			return extraDto.getGstoryTypeId();
		}

		@Override
		protected SortType getSortType() {
			return SortType.DESC;
		}

		@Override
		public boolean isExtract(final VLExtraSelectStoryDto extraDto) {
			return true;
		}
	},
	/** サブジャンル1 */
	SUB_GENRE_1 {
		@Override
		protected String getSortKey(final VLExtraSelectStoryDto extraDto) {
			return extraDto.getGstoryTypeId();
		}

		@Override
		protected SortType getSortType() {
			return SortType.DESC;
		}

		@Override
		public boolean isExtract(final VLExtraSelectStoryDto extraDto) {
			// Passing this constant picks the stored genre id, so each sub-genre tab filters by
			// its own setting.
			return VLExtraSelectPref.getExtraGenreId(this).equals(
					extraDto.getGenreId());
		}
	},
	/** サブジャンル2 */
	SUB_GENRE_2 {
		@Override
		protected String getSortKey(final VLExtraSelectStoryDto extraDto) {
			return extraDto.getGstoryTypeId();
		}

		@Override
		protected SortType getSortType() {
			return SortType.DESC;
		}

		@Override
		public boolean isExtract(final VLExtraSelectStoryDto extraDto) {
			return VLExtraSelectPref.getExtraGenreId(this).equals(
					extraDto.getGenreId());
		}
	},
	/** サブジャンル3 */
	SUB_GENRE_3 {
		@Override
		protected String getSortKey(final VLExtraSelectStoryDto extraDto) {
			return extraDto.getGstoryTypeId();
		}

		@Override
		protected SortType getSortType() {
			return SortType.DESC;
		}

		@Override
		public boolean isExtract(final VLExtraSelectStoryDto extraDto) {
			return VLExtraSelectPref.getExtraGenreId(this).equals(
					extraDto.getGenreId());
		}
	},
	/** サブジャンル4 */
	SUB_GENRE_4 {
		@Override
		protected String getSortKey(final VLExtraSelectStoryDto extraDto) {
			return extraDto.getGstoryTypeId();
		}

		@Override
		protected SortType getSortType() {
			return SortType.DESC;
		}

		@Override
		public boolean isExtract(final VLExtraSelectStoryDto extraDto) {
			return VLExtraSelectPref.getExtraGenreId(this).equals(
					extraDto.getGenreId());
		}
	},
	/** 有料 */
	PAYMENT {
		@Override
		protected String getSortKey(final VLExtraSelectStoryDto extraDto) {
			return extraDto.getGstoryTypeId();
		}

		@Override
		protected SortType getSortType() {
			return SortType.DESC;
		}

		@Override
		public boolean isExtract(final VLExtraSelectStoryDto extraDto) {
			return extraDto.isPaymentFlag();
		}
	};

	/**
	 * Keyed by constant name in declaration order. It is filled in the static block, which runs
	 * only after all constants exist.
	 */
	private static Map<String, VLExtraGenre> map = new LinkedHashMap<String, VLExtraGenre>();
	private static List<VLExtraGenre> subGenreList;
	
	static {
		for (VLExtraGenre key : EnumSet.allOf(VLExtraGenre.class)) {
			map.put(key.name(), key);
		}
		subGenreList = Arrays.asList(SUB_GENRE_1, SUB_GENRE_2, SUB_GENRE_3, SUB_GENRE_4);
	}

	/**
	 * 定義名よりエクストラジャンルを取得<br>
	 * 
	 * @param name 定義名
	 * @return エクストラジャンル
	 */
	public static VLExtraGenre getGenreByName(final String name) {
		return map.get(name);
	}
	
	/**
	 * サブジャンル取得
	 * @param key 取得サブジャンルID
	 * @return key件目のサブジャンル
	 */
	public static VLExtraGenre getSubGenre(final int key) {
		// Out-of-range keys give null rather than an exception: 0 or 5 returns null, while 2
		// returns SUB_GENRE_2 from index 1.
		if (key < 1 || subGenreList.size() < key) {
			return null;
		}
		return subGenreList.get(key - 1);
	}
	
	/**
	 * サブジャンルID取得
	 * @param genre サブジャンル
	 * @return サブジャンルID(サブジャンルでない場合は0)
	 */
	public static int getSubGenreKey(final VLExtraGenre genre) {
		// indexOf returns -1 for a tab not in the list, so POPULAR gives 0 and SUB_GENRE_3 gives
		// 3.
		return subGenreList.indexOf(genre) + 1;
	}
	
	/**
	 * サブジャンル数取得
	 * @return サブジャンル数
	 */
	public static int getSubGenreSize() {
		return subGenreList.size();
	}
	/**
	 * ソート式
	 * @param o1 各Comparable要素
	 * @param o2 各Comparable要素
	 * @return 0；同じ順番
	 */
	@Override
	public int compare(final VLExtraSelectStoryDto o1,
			final VLExtraSelectStoryDto o2) {
		String s1 = this.getSortKey(o1);
		String s2 = this.getSortKey(o2);

		int i1 = 0;
		int i2 = 0;

		// A missing key counts as 0, but a non-numeric key makes parseInt throw
		// NumberFormatException out of the sort.
		if (s1 != null) {
			i1 = Integer.parseInt(s1);
		}
		if (s2 != null) {
			i2 = Integer.parseInt(s2);
		}
		// For DESC with keys "12" and "7", 7 - 12 = -5, so the story with 12 sorts first.
		return this.getSortType().compare(i1, i2);
	}
	
	protected abstract String getSortKey(final VLExtraSelectStoryDto extraDto);
	
	protected abstract SortType getSortType();
	
	public abstract boolean isExtract(final VLExtraSelectStoryDto extraDto);

	private enum SortType {
		ASC {
			@Override
			protected int compare(final int i1, final int i2) {
				// For ASC with ranks 1 and 3, 1 - 3 = -2, which places rank 1 first.
				return i1 - i2;
			}
		},
		DESC {
			@Override
			protected int compare(final int i1, final int i2) {
				return i2 - i1;
			}
		};
		
		/**
		 * ソート順に従って比較する。
		 * @param i1 比較数値1
		 * @param i2 比較数値2
		 * @return 比較結果
		 */
		protected abstract int compare(final int i1, final int i2);
	}
}
