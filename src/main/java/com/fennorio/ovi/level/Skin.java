/*
 * Lists the player skins, each pairing a lookup key with a display label; fromKey finds the
 * constant whose key matches exactly.
 */
package com.fennorio.ovi.level;

/**
 * The skin for the player, forms part of the player appearance
 */
public enum Skin {

	OVI("ovi", "OVI"),
	/**
	 * FANGS uses the key "teeth" while TEETH uses "teeth2", so lookups must use these key strings,
	 * not the constant names.
	 */
	FANGS("teeth", "Fangs"),
	REDDOT("reddot", "Reddot"),
	DUMB("dumb", "Dumb"),
	BALL("ball", "Ball"),
	EYEBROWS("eyebrows", "Eyebrows"),
	GLASSES("glasses", "Glasses"),
	IRONMAN("ironman", "Ironman"),
	RAINBOW("rainbow", "Rainbow"),
	SPIDER("spider", "Spider"),
	TOTORO("totoro", "Totoro"),
	XX("xx", "XX"),
	HEADPHONES("headphones", "Headphones"),
	GRUMPY("grumpy", "Grumpy"),
	CYCLOP("cyclop", "Cyclop"),
	ROBOCOP("robocop", "Robocop"),
	SHIVA("shiva", "Shiva"),
	ANGRY("angry", "Angry"),
	DROP("drop", "Drop"),
	TONGUE("tongue", "Tongue"),
	ROBOT("robot", "Robot"),
	LIPS("lips", "Lips"),
	STAR("star", "Star"),
	BIRD("bird", "Bird"),
	HAPPY("happy", "Happy"),
	TEETH("teeth2", "Teeth"),
	SAURON("sauron", "Sauron"),
	FUGU("fugu", "Fugu"),
	SMILEY("smiley", "Smiley"),
	GOD("god", "God"),
	THUG("thug", "Thug Life"),
	EYE("eye", "Eye"),
	KISS("kiss", "Kiss"),
	CAT("cat", "Cat"),
	MONOCLE("monocle", "Monocle"),
	VAMPIRE("vampire", "Vampire");

	public final String key;
	private final String label;

	private Skin(String key, String label) {
		this.key = key;
		this.label = label;
	}

	public static Skin fromKey(String key) {
		Skin[] values = Skin.values();
		for (Skin skin : values) {
			if (skin.key.equals(key)) {
				return skin;
			}
		}
		// An unknown or null key throws instead of giving a default, so stored keys must match
		// these constants.
		throw new IllegalArgumentException("No skin for key " + key);
	}
}
