package app.net;

import javax.microedition.lcdui.Image;

import app.ClassLoaderHelper;

/**
 * A playing card: value 0..51 is rank * 4 + suit (rank 0 = "3" .. 12 = "Heo"; suit ♠ ♣ ♦ ♥), -1 face down.
 * TableRenderer draws it at x, y (its centre) from the images of /card.av.
 */
public class Card {
	// glyph and pip layout index of each rank: Tiến lên counts from "3", Phỏm from "A"
	public static final int[] TIEN_LEN = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
	public static final int[] PHOM = { 11, 12, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
	// per glyph index (3 .. K, A, 2): face, x, y of each pip; pips above y 30 are repeated upside down
	private static final byte[][] SEQUENCES = {
		{ 0, 27, 14, 0, 27, 36 },
		{ 0, 16, 14, 0, 38, 14 },
		{ 0, 16, 14, 0, 38, 14, 0, 27, 36 },
		{ 0, 16, 14, 0, 38, 14, 0, 16, 36, 0, 38, 36 },
		{ 0, 16, 14, 0, 38, 14, 0, 16, 36, 0, 38, 36, 0, 27, 30 },
		{ 0, 16, 14, 0, 38, 14, 0, 16, 36, 0, 38, 36, 0, 27, 25 },
		{ 0, 16, 14, 0, 38, 14, 0, 16, 29, 0, 38, 29, 0, 27, 36 },
		{ 0, 16, 14, 0, 38, 14, 0, 16, 29, 0, 38, 29, 0, 27, 22 },
		{ 8, 27, 36 },
		{ 9, 27, 36 },
		{ 10, 27, 36 },
		{ 0, 27, 36 },
		{ 0, 27, 14 } };
	private static Image backImage;
	private static Image backImage1;
	private static Image backImage2;
	private static Image[] cardFaces;
	private static Image[][] suitImages;
	public byte value;
	public int rankIndex;
	public int suit;
	public int color;
	public int[] ranks = TIEN_LEN;
	public int x;
	public int y;
	public boolean selected;

	static {
		ClassLoaderHelper.markInitialized(20, 102, 0);
	}

	public Card(byte value) {
		this.value = value;
		if (value >= 0) {
			rankIndex = value / 4;
			suit = value % 4;
			color = suit < 2 ? 1 : 0;
		}
	}

	public static Image getBackImage() {
		return backImage;
	}

	public static void setBackImage(Image image) {
		backImage = image;
	}

	public static Image getBackImage1() {
		return backImage1;
	}

	public static void setBackImage1(Image image) {
		backImage1 = image;
	}

	public static Image getBackImage2() {
		return backImage2;
	}

	public static void setBackImage2(Image image) {
		backImage2 = image;
	}

	public static Image[] getCardFaces() {
		return cardFaces;
	}

	public static void setCardFaces(Image[] images) {
		cardFaces = images;
	}

	public static Image[][] getSuitImages() {
		return suitImages;
	}

	public static void setSuitImages(Image[][] images) {
		suitImages = images;
	}

	public static byte[][] getSequences() {
		return SEQUENCES;
	}

	public static void cleanup() {
		backImage = null;
		backImage1 = null;
		backImage2 = null;
		cardFaces = null;
		suitImages = null;
	}
}
