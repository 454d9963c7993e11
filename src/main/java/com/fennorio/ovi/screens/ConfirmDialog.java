/*
 * Builds a modal yes/no prompt on top of Panel. buildBody lays out a centred, wrapping message
 * above a No button and a Yes button, both tinted with the colour given to the constructor. Each
 * button first reports to the listener, if one was set, and then hides the dialog, so the listener
 * only decides what else happens. Showing and hiding use instant transitions over a clear overlay.
 */
package com.fennorio.ovi.screens;

import com.badlogic.gdx.utils.Align;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.util.HslUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class ConfirmDialog extends Panel {
	
	/**
	 * Callback pair for the two buttons; one method runs per click, before the dialog hides
	 * itself.
	 */
	public interface DialogListener {
		void onConfirm();
		void onCancel();
	}
	
	private final GameAssets assets;
	private final String message;
	private final Color messageColor;
	private final String detail;
	
	/**
	 * Set by the caller after construction; while it stays null, either button only closes the
	 * dialog.
	 */
	ConfirmDialog.DialogListener listener;
	
	public ConfirmDialog(GameAssets assets, ViewportActorBounds stage, String message,
			Color messageColor) {
		super(stage, false,
				assets.getOverlay(Color.CLEAR),
				false, Panel2.Transition.INSTANT, Panel2.Transition.INSTANT);
		this.assets = assets;
		this.message = message;
		this.detail = null;
		this.messageColor = messageColor;
	}
	
	@Override
	protected PanelBody buildBody() {
		Color disabledTextColor = HslUtils.withHalfAlpha(messageColor);
		Button yesButton = Widgets.createColoredLabelButton(assets, "Yes", messageColor,
				disabledTextColor);
		// Notifying before hide() lets the listener act while the dialog is still on the stage.
		yesButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (listener != null) {
					listener.onConfirm();
				}
				hide();
			}
		});
		Button noButton = Widgets.createColoredLabelButton(assets, "No", messageColor,
				disabledTextColor);
		noButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (listener != null) {
					listener.onCancel();
				}
				hide();
			}
		});
		
		Label messageActor = new Label(message,
				assets.getSmallLabelStyle(Color.WHITE));
		messageActor.setWrap(true);
		messageActor.setAlignment(Align.center);
		
		Label subtitleActor = null;
		if (detail != null) {
			subtitleActor = new Label(detail, assets.getSmallLabelStyle(Color.LIGHT_GRAY));
			subtitleActor.setWrap(true);
			subtitleActor.setAlignment(Align.center);
		}
		
		PanelBody body = new PanelBody();
		body.setBackground(assets.getWhiteBorder(Color.WHITE));
		
		Table messageRoot = new Table();
		messageRoot.pad(20);
		messageRoot.setBackground(assets.getOverlay(Widgets.SHADE_95));
		// Two-column layout: the message spans both columns at a preferred width of 300, then No
		// and Yes sit side by side at 100 by 60 each, 20 units lower.
		messageRoot.add(messageActor).prefWidth(300).fill().expand().colspan(2);
		messageRoot.row().padTop(20);
		messageRoot.add(noButton).size(100, 60).center();
		messageRoot.add(yesButton).size(100, 60).center();
		
		if (detail != null) {
			messageRoot.row().padTop(20);
			messageRoot.add(subtitleActor).prefWidth(300).fill().expand().colspan(2);
		}
		
		// Packing the inner table and then the body sizes both to their content, so the returned
		// body already has its final size.
		messageRoot.pack();
		
		body.add(messageRoot).fill().expand();
		
		body.pack();
		return body;
	}
}
