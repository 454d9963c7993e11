package com.fennorio.ovi.screens;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.util.HslUtils;

/**
 * Yes/No prompt with instant show and hide transitions.
 */
public final class ConfirmDialog extends Panel {
	
	public interface DialogListener {
		void onConfirm();
		void onCancel();
	}
	
	private final GameAssets context;
	private final String message;
	private final com.badlogic.gdx.graphics.b messageColor;
	private final String detail;
	
	ConfirmDialog.DialogListener listener;
	
	public ConfirmDialog(GameAssets context, ViewportActorBounds stage, String message,
			com.badlogic.gdx.graphics.b editTitleColor) {
		super(stage, false,
				context.getOverlay(com.badlogic.gdx.graphics.b.a),
				false, Panel2.Transition.INSTANT, Panel2.Transition.INSTANT);
		this.context = context;
		this.message = message;
		// This constructor always leaves detail null, so the subtitle branches below never run for
		// it.
		this.detail = null;
		this.messageColor = editTitleColor;
	}
	
	@Override
	protected PanelBody showCompleteAction() {
		// Half-alpha copy of the message colour, used for both buttons' second colour.
		com.badlogic.gdx.graphics.b disabledTextColor = HslUtils.withHalfAlpha(messageColor);
		com.badlogic.gdx.f.a.b.a yesButton = Widgets.createColoredLabelButton(context, "Yes", messageColor,
				disabledTextColor);
		yesButton.a(new com.badlogic.gdx.f.a.c.d() {
			@Override
			public void c() {
				// The listener may be unset. The dialog still hides after either button.
				if (listener != null) {
					listener.onConfirm();
				}
				hide();
			}
		});
		com.badlogic.gdx.f.a.b.a noButton = Widgets.createColoredLabelButton(context, "No", messageColor,
				disabledTextColor);
		noButton.a(new com.badlogic.gdx.f.a.c.d() {
			@Override
			public void c() {
				if (listener != null) {
					listener.onCancel();
				}
				hide();
			}
		});
		
		com.badlogic.gdx.f.a.b.e messageActor = new com.badlogic.gdx.f.a.b.e(message,
				context.getWhiteTint(com.badlogic.gdx.graphics.b.c));
		messageActor.g();
		messageActor.h();
		
		com.badlogic.gdx.f.a.b.e subtitleActor = null;
		if (detail != null) {
			subtitleActor = new com.badlogic.gdx.f.a.b.e(detail, context.getWhiteTint(com.badlogic.gdx.graphics.b.d));
			subtitleActor.g();
			subtitleActor.h();
		}
		
		PanelBody body = new PanelBody();
		body.a(context.getWhiteBorder(com.badlogic.gdx.graphics.b.c));
		
		com.badlogic.gdx.f.a.b.h messageRoot = new com.badlogic.gdx.f.a.b.h();
		messageRoot.g(20);
		messageRoot.a(context.getOverlay(Widgets.SHADE_95));
		// The message is on its own row above the buttons, with No placed before Yes.
		messageRoot.d(messageActor).d(300).b().i().a(2);
		messageRoot.q().f(20);
		messageRoot.d(noButton).a(100, 60).e();
		messageRoot.d(yesButton).a(100, 60).e();
		
		// When present, the detail row goes below the buttons.
		if (detail != null) {
			messageRoot.q().f(20);
			messageRoot.d(subtitleActor).d(300).b().i().a(2);
		}
		
		messageRoot.x();
		
		body.d(messageRoot).b().i();
		
		body.x();
		return body;
	}
}
