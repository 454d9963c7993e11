package com.fennorio.ovi.dialog;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.i;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.utils.Array;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.level2.WorldId;

public final class AvatarCarousel extends com.badlogic.gdx.f.a.e {

	private final GameAssets assets;
	private final SoundController sound;
	private final Array<AvatarSlot> slots = new Array<>();
	private final com.badlogic.gdx.f.a.b.f scroll;
	private final com.badlogic.gdx.f.a.e content;
	private int selectedIndex;

	public AvatarCarousel(GameAssets assets, SoundController sound) {
		this.assets = assets;
		this.sound = sound;
		content = new com.badlogic.gdx.f.a.e();
		scroll = new com.badlogic.gdx.f.a.b.f(content);
		scroll.a(false, true);
		scroll.d(content);
		b(scroll);
		// -1 means no slot is selected yet, so the first selection has no previous slot to shrink.
		selectedIndex = -1;
	}

	public final void setEntries(Array<AvatarEntry> entries) {

		for (int index = 0; index < entries.size; index++) {
			final AvatarEntry entry = entries.a(index);
			final AvatarSlot slot = new AvatarSlot(assets, entry, index);
			// Every slot starts in state i.b, the same state that deselection restores.
			slot.setState(i.b);

			slots.add(slot);
			// Slots are 264 apart after a 350 margin. Three entries sit at 350, 614 and 878.
			slot.a(350f + index * 264f, 60f);
			slot.c(264f, 250f);
			slot.d(132f, 125f);
			slot.m_3 = 0.6f;
			slot.n = 0.6f;
			slot.b(new com.badlogic.gdx.f.a.c.d() {
				@Override
				public void c() {
					// Tapping an unselected slot scrolls to center it; tapping the selected slot
					// does nothing.
					if (slot.index != selectedIndex) {
						scroll.f(slot.g_3 + slot.i_3 / 2 - scroll.i_3 / 2, scroll.i_3);
					}
				}
			});
			content.b(slot);		
		}
		
		// Content width is 350 of margin on each side plus one 264 span per entry, so three
		// entries give 1492.
		content.d(700f + entries.size * 264f);
		
		scroll.b_();
	}

	public final void scrollTo(WorldId id) {
		for(AvatarSlot slot : slots){
			// Every matching slot triggers a scroll, so with several matches the last one wins.
			if(slot.actor instanceof LevelProvider 
					&& ((LevelProvider) slot.actor).getLevel() == id ){
				scroll.f(slot.g_3 + slot.i_3 / 2 - scroll.i_3 / 2, scroll.i_3);
			}
		}
	}

	@Override
	public void a(float delta) {
		super.a(delta);

		float padding = scroll.i_3 / 2;
		// Recovers the per-slot span from the content width: (1492 - 700) / 3 = 264.
		float space = (content.i_3 - 700) / slots.size;
		int prevSelectedIndex = selectedIndex;
		for (int i = 0; i < slots.size; i++) {
			float posX = scroll.x ? scroll.D : 0;
			// Slot i is chosen when posX plus half the scroll width falls strictly inside its span
			// starting at 350 + i * space. A value exactly on a boundary keeps the old selection.
			if (posX > 350 + i * space - padding && posX < 350 + (i + 1) * space - padding) {
				// Breaks only on a new index, because spans do not overlap and no other slot can
				// match.
				if (selectedIndex != i) {
					selectedIndex = i;
					break;
				}
			}
				
		}
		if (selectedIndex != prevSelectedIndex) {
			AvatarSlot slot = slots.a(selectedIndex);

			// The listener is notified before the scale actions start.
			if (listener != null) {
				listener.onSelected(slot.color);
			}
			slot.setState(i.a);
			slot.a(com.badlogic.gdx.f.a.a.a.b(1.2f, 1.2f));
			
			if (prevSelectedIndex != -1) {
				AvatarSlot old = slots.a(prevSelectedIndex);
				old.setState(i.b);
				old.a(com.badlogic.gdx.f.a.a.a.b(0.6f, 0.6f));
			}

			// Plays only when the selection actually changes.
			if (sound.settings.soundOn) {
				sound.game.buttonSkinQ.a();
			}
		}
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		super.a(batch, parentAlpha);
	}

	@Override
	public void d(float width) {
		super.d(width);
		scroll.d(width);
	}

	@Override
	public void e(float height) {
		super.e(height);
		scroll.e(height);
	}

	@Override
	public void c(float width, float height) {
		// Routes through d and e so the scroll pane is resized along with the group.
		d(width);
		e(height);
	}

	public static final class AvatarEntry {
		final b color;
		final b frameColor;
		final b_2 actor;

		public AvatarEntry(b_2 actor, b color, b frameColor) {
			this.actor = actor;
			this.color = color;
			this.frameColor = frameColor;
		}
	}

	public interface SelectionListener {
		void onSelected(b color);
	}

	public SelectionListener listener;

	public static final class AvatarSlot extends com.badlogic.gdx.f.a.b.h {
		final b color;
		b_2 actor;
		final int index;

		public AvatarSlot(GameAssets assets, AvatarEntry entry, int index) {
			this.d = i.a;
			this.color = entry.color;
			this.actor = entry.actor;
			this.r_3 = true;
			a(assets.getOverlay(entry.frameColor));
			d(actor).i().b();
			this.index = index;
		}

		public void setState(int state) {
			// Sets the wrapped actor's state, not the slot's own d.
			actor.d = state;
		}
	}
}
