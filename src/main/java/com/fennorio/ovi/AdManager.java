package com.fennorio.ovi;

import com.fennorio.ovi.platform.trigger.ActivatableTrigger;
import com.fennorio.ovi.platform.trigger.Trigger;
import com.fennorio.ovi.platform.trigger.TriggerContext;
import com.fennorio.ovi.platform.trigger.TriggerResponder;

/**
 * Drives the two ad hooks: the trigger that is switched on and off with the ads flag, and the
 * responder asked for an ad at a trigger point. Nothing is asked for while ads are removed.
 */
public final class AdManager {

    public final GameSettings settings;
    public final TriggerContext flags;
    private final ActivatableTrigger trigger;
    private final TriggerResponder responder;
    private final RateItPrompt rateIt;
    private AudioManager audio;

    public AdManager(ActivatableTrigger trigger, TriggerResponder responder, GameSettings settings,
            RateItPrompt rateIt) {
        this.trigger = trigger;
        this.responder = responder;
        this.settings = settings;
        this.rateIt = rateIt;
        this.flags = new TriggerContext(settings);
    }

    /**
     * Hands the context to the responder; an ad it accepts to show pauses the game music.
     */
    public void initialize(AudioManager audio) {
        this.audio = audio;
        responder.notifyContext(flags);
        responder.notifyTrigger(new TriggerResponder.ResponseCallback() {
            @Override
            public void onAccept() {
                AdManager.this.audio.pauseLoop();
            }

            @Override
            public void onDecline() {
            }
        });
    }

    public void setEnabled(boolean enabled) {
        flags.enabled = enabled;
        refresh();
    }

    /**
     * Once ads are removed the trigger is dismissed for good; otherwise it follows the flag.
     */
    public void refresh() {
        if (settings.adsRemoved) {
            trigger.dismiss();
        } else {
            trigger.setActive(flags.enabled);
            trigger.onTrigger(flags);
        }
    }

    public void triggerAd(Trigger point) {
        if (flags.enabled && !settings.adsRemoved) {
            responder.notifyTrigger(point);
        }
    }
}
