/*
 * Horizontally scrolling row of avatar slots, each wrapping an entry's actor on a frame-colored
 * background. Each frame, act() maps the scroll position to one slot. A newly selected slot is
 * enlarged and made touchable, the previous one is shrunk and disabled, the listener gets the new
 * slot's color, and a swoosh plays when sound is on. Clicking an unselected slot only scrolls it
 * to the center, and act() then selects it.
 */
package com.fennorio.ovi.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.level2.WorldId;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class AvatarCarousel extends Group {

	private final GameAssets assets;
	private final SoundController sound;
	private final Array<AvatarSlot> slots = new Array<>();
	private final ScrollPane scroll;
	private final Group content;
	/**
	 * Index of the slot owning the current scroll position, or -1 before anything is selected;
	 * act() compares it with its previous value to detect a change.
	 */
	private int selectedIndex;

	public AvatarCarousel(GameAssets assets, SoundController sound) {
		this.assets = assets;
		this.sound = sound;
		content = new Group();
		scroll = new ScrollPane(content);
		scroll.setScrollingDisabled(false, true);
		scroll.setActor(content);
		addActor(scroll);
		selectedIndex = -1;
	}

	public final void setEntries(Array<AvatarEntry> entries) {

		for (int index = 0; index < entries.size; index++) {
			final AvatarEntry entry = entries.get(index);
			final AvatarSlot slot = new AvatarSlot(assets, entry, index);
			// Every slot starts in state Touchable.disabled, the same state that deselection restores.
			slot.setState(Touchable.disabled);

			slots.add(slot);
			// Slots sit 264 apart after a 350 margin, so slot 2 starts at x = 878; act() relies on
			// this spacing to map scroll positions back to slots.
			slot.setPosition(350f + index * 264f, 60f);
			slot.setSize(264f, 250f);
			slot.setOrigin(132f, 125f);
			slot.setScaleX(0.6f);
			slot.setScaleY(0.6f);
			slot.addCaptureListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (slot.index != selectedIndex) {
						// Scrolls so the slot's center meets the viewport center: slot 1 at x 614
						// has its center at 746, so in a 700-wide pane the target is 746 - 350 =
						// 396, which act() then maps to slot 1.
						scroll.scrollTo(slot.getX() + slot.getWidth() / 2 - scroll.getWidth() / 2, 0, scroll.getWidth(), 0);
					}
				}
			});
			content.addActor(slot);		
		}
		
		// A 350 margin on each side plus one 264 step per slot; act() subtracts the 700 again to
		// recover the per-slot step.
		content.setWidth(700f + entries.size * 264f);
		
		scroll.layout();
	}

	public final void scrollTo(WorldId id) {
		for(AvatarSlot slot : slots){
			if(slot.actor instanceof LevelProvider 
					&& ((LevelProvider) slot.actor).getWorldId() == id ){
				scroll.scrollTo(slot.getX() + slot.getWidth() / 2 - scroll.getWidth() / 2, 0, scroll.getWidth(), 0);
			}
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		float padding = scroll.getWidth() / 2;
		// Slot i owns scroll positions strictly between 350 + i*space - padding and the next
		// boundary; with a 700-wide pane, padding is 350 and space is 264, so slot 0 covers (0,
		// 264) and slot 1 covers (264, 528). A position exactly on a boundary leaves the selection
		// unchanged.
		float space = (content.getWidth() - 700) / slots.size;
		int prevSelectedIndex = selectedIndex;
		for (int i = 0; i < slots.size; i++) {
			float posX = scroll.isScrollX() ? scroll.getScrollX() : 0;
			if (posX > 350 + i * space - padding && posX < 350 + (i + 1) * space - padding) {
				if (selectedIndex != i) {
					selectedIndex = i;
					break;
				}
			}
				
		}
		if (selectedIndex != prevSelectedIndex) {
			AvatarSlot slot = slots.get(selectedIndex);

			if (listener != null) {
				listener.onSelected(slot.color);
			}
			slot.setState(Touchable.enabled);
			slot.addAction(Actions.scaleTo(1.2f, 1.2f));
			
			// Skipped on the first selection, when no earlier slot exists to shrink.
			if (prevSelectedIndex != -1) {
				AvatarSlot old = slots.get(prevSelectedIndex);
				old.setState(Touchable.disabled);
				old.addAction(Actions.scaleTo(0.6f, 0.6f));
			}

			if (sound.settings.soundOn) {
				sound.assets.swooshSound.play();
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		scroll.setWidth(width);
	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		scroll.setHeight(height);
	}

	@Override
	public void setSize(float width, float height) {
		// Routes through setWidth and setHeight so the scroll pane is resized along with the group.
		setWidth(width);
		setHeight(height);
	}

	public static final class AvatarEntry {
		final Color color;
		final Color frameColor;
		final Actor actor;

		public AvatarEntry(Actor actor, Color color, Color frameColor) {
			this.actor = actor;
			this.color = color;
			this.frameColor = frameColor;
		}
	}

	public interface SelectionListener {
		void onSelected(Color color);
	}

	public SelectionListener listener;

	public static final class AvatarSlot extends Table {
		final Color color;
		Actor actor;
		final int index;

		public AvatarSlot(GameAssets assets, AvatarEntry entry, int index) {
			this.setTouchable(Touchable.enabled);
			this.color = entry.color;
			this.actor = entry.actor;
			// Transform must be on for the 0.6 and 1.2 scales set by the carousel to change how
			// the slot and its actor are drawn.
			this.setTransform(true);
			setBackground(assets.getOverlay(entry.frameColor));
			add(actor).expand().fill();
			this.index = index;
		}

		public void setState(Touchable state) {
			// Sets the wrapped actor's state, not the slot's own touchable.
			actor.setTouchable(state);
		}
	}
}
