/*
 * Builds and holds one Avatar per Level and answers questions about level order. The Builder
 * assigns levels by position alone: the last avatar added becomes ENDLESS and the earlier ones
 * LEVEL1 to LEVEL3. nextLevel and levelsFrom follow the map's insertion order, while slotsBefore
 * compares Level.number.
 */
package com.fennorio.ovi.level;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.fennorio.ovi.level.Avatar.Level;

import java.util.Iterator;

public final class AvatarLibrary {
	/**
	 * trackWidth and trackHeight are 0, with no values, no level and index 0.
	 */
	public static Frame DEFAULT_FRAME = new Frame.Builder(0, 0).build();

	public final OrderedMap<Level, Avatar> avatarsByLevel;

	public AvatarLibrary(Builder builder) {
		avatarsByLevel = builder.avatars;
	}

	/**
	 * After frames.shrink(), each avatar's frames are renumbered from 1 in list order.
	 */
	public final void resetFrames() {
		Iterator iterator = avatarsByLevel.values();
		while (iterator.hasNext()) {
			Avatar avatar = (Avatar) iterator.next();
			avatar.frames.shrink();
			for (int i = 0; i < avatar.frames.size; i++) {
				avatar.frames.get(i).index = i + 1;
			}
		}
	}

	public Array<Level> levelsFrom(Level level) {
		Array<Level> candidates = new Array<>();
		level = nextLevel(level);
		if (level != null) {
			Iterator iterator = avatarsByLevel.keys();
			while (iterator.hasNext()) {
				Level l = (Level) iterator.next();
				// Keeps keys whose number is at least the next level's, so the given level itself
				// is left out; from LEVEL1 with all four present this gives LEVEL2, LEVEL3 and
				// ENDLESS (99).
				if (l.number >= level.number) {
					candidates.add(l);
				}
			}
		}
		return candidates;
	}

	public Level nextLevel(Level current) {
		boolean next = false;
		Iterator iterator = avatarsByLevel.keys();
		while (iterator.hasNext()) {
			Level l = (Level) iterator.next();
			if (next) {
				return l;
			}
			// This is true only just after the current key is seen, so the following key is
			// returned; if current is last or absent, null results.
			next = (l == current);
		}
		return null;
	}

	public Avatar avatarFor(Level level) {
		return avatarsByLevel.get(level);
	}

	public int slotsBefore(Level level) {
		int total = 0;
		for (Level l : Level.values()) {
			// Sums the slots of levels with a strictly lower number; for LEVEL3 it adds the LEVEL1
			// and LEVEL2 totals, and a missing avatar counts as 0.
			if (l.number < level.number) {
				Avatar avatar = avatarFor(l);
				if (avatar != null) {
					total += avatar.totalSlots();
				}
			}
		}
		return total;
	}

	public static final class Builder {

		OrderedMap<Level, Avatar> avatars;
		private Array<Avatar.Builder> builders;

		public Builder() {
			avatars = new OrderedMap<>(3);
			builders = new Array<>(3);
		}

		public Builder addAvatar(Avatar.Builder avatar) {
			builders.add(avatar);
			return this;
		}

		public AvatarLibrary build() {
			OrderedMap<Level, Avatar> built = new OrderedMap<>();
			for (int i = 0; i < builders.size; i++) {
				Avatar.Builder builder = builders.get(i);
				Level level;
				// three regular levels + 1 endless
				if (i == builders.size - 1) {
					level = Level.ENDLESS;
				} else if (i == 0) {
					level = Level.LEVEL1;
				} else if (i == 1) {
					level = Level.LEVEL2;
				} else if (i == 2) {
					level = Level.LEVEL3;
				} else {
					throw new IllegalArgumentException("Unknown level");
				}
				builder.level = level;
				Avatar avatar = builder.build();
				built.put(level, avatar);
			}
			avatars = built;
			return new AvatarLibrary(this);
		}

	}

}
