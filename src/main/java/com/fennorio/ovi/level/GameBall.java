package com.fennorio.ovi.level;

import com.badlogic.gdx.math.b;
import com.badlogic.gdx.math.g;
import com.badlogic.gdx.math.n;
import com.fennorio.ovi.GameScreen;
import com.fennorio.ovi.actors.PuffGlowActor;
import com.fennorio.ovi.trail.TrailSimulation;
import com.fennorio.ovi.trail.TrailState;

/**
 * Holds the in-game behaviour of the player
 */
public final class GameBall {
	public final b position;

	public float rotation;
	public final float startX;

	private final n velocity;
	private final n acceleration;
	private final MotionType motionType;

	/**
	 * isActive reads only this state. update never consults the active field.
	 */
	public int state;
	public boolean active;
	public final TrailState trail;
	public PuffGlowActor renderer;
	private SpeedCycle tappyCycle;

	private boolean pressed;

	public GameBall(MotionType motionType, float startX, float startY, n startVelocity, n startAcceleration) {
		this.startX = startX;
		this.motionType = motionType;
		position = new b(startX, startY);
		velocity = new n(startVelocity);
		rotation = 0;
		acceleration = new n(startAcceleration);
		state = PlayerState.READY;
		active = true;
		pressed = false;

		// SAW and WAVE replace the start velocity's e. tappyCycle exists only for TAPPY and stays
		// null otherwise.
		if (motionType == MotionType.SAW) {
			velocity.e = 200f;
		} else if (motionType == MotionType.WAVE) {
			velocity.e = 650f;
		} else if (motionType == MotionType.TAPPY) {
			tappyCycle = new SpeedCycle();
		}

		trail = new TrailState();
	}

	public void update(float delta) {
		if (state == PlayerState.DEAD) {
			// nothing to update
			return;
		}

		position.a += velocity.d * delta;
		// Acceleration reaches e before the clamps below, and position.b moves only after them, so
		// a frame never moves at unclamped speed.
		velocity.e += acceleration.e * delta;

		// apply fixups that depend on the motion type
		switch (motionType) {
		case DOWNWARDS_PROPULSION:
			// Reapplied every frame while held, so acceleration cannot alter the -500 until
			// release.
			if (pressed) {
				velocity.e = -500f;
			}
			break;
		case UPWARDS_PROPULSION:
			// Caps speed both ways: 400 becomes 340 and -500 becomes -340.
			if (Math.abs(velocity.e) > 340f) {
				velocity.e = Math.signum(velocity.e) * 340f;
			}
			break;
		case BOUNCE:
			if (Math.abs(velocity.e) > 3000f) {
				velocity.e = Math.signum(velocity.e) * 3000f;
			}
			break;
		// no checks for the others
		default:
			break;
		}

		position.b += velocity.e * delta;

		// the wave keeps a flat rotation while it is held at the ground or the ceiling
		boolean rotating = false;

		// With position.c at 20 the ball stays between 176 and sceneHeight - 20. The ground test
		// runs first.
		final float yLower = 156f + position.c;
		final float yUpper = GameScreen.sceneHeight - position.c;
		if (position.b <= yLower) {
			// hit the ground
			position.b = yLower;
			switch (motionType) {
			case BOUNCE:
				velocity.e = 610f;
				// Resetting acceleration to force means the -20000 set on press lasts only until
				// the next ground contact.
				acceleration.e = MotionType.BOUNCE.force;
				rotating = true;
				break;
			case WAVE:
				break;
			case SAW:
				velocity.e = -velocity.e;
				rotating = true;
				break;
			default:
				// Only downward speed is zeroed, so upward speed gained on the ground is kept.
				if (velocity.e < 0) {
					velocity.e = 0;
				}
				rotating = true;
			}
		} else if (position.b > yUpper) {
			// hit the ceiling
			position.b = yUpper;
			switch (motionType) {
			case SAW:
				velocity.e = -velocity.e;
				rotating = true;
				break;
			case WAVE:
				break;
			default:
				if (velocity.e > 0) {
					velocity.e = 0;
				}
				rotating = true;
			}
		} else {
			rotating = true;
		}

		// update rotation
		if (rotating) {
			// 57.295776 is degrees per radian. The result of g.a is divided by 3 before scaling.
			rotation = g.a(velocity.e, velocity.d) / 3f * 57.295776f;
		} else {
			rotation = 0;
		}

		// update trail state
		TrailState trail = this.trail;
		float x = position.a;
		float y = position.b;
		if (!trail.stopped) {
			trail.head.a(x, y);
			TrailSimulation simulation = trail.simulation;
			n head = trail.head;
			simulation.elapsed += delta;
			if (simulation.elapsed >= simulation.interval) {
				// Subtracting keeps the remainder: with interval 0.05, elapsed 0.04 plus delta
				// 0.02 leaves 0.01.
				simulation.elapsed -= simulation.interval;
				simulation.points.a(head);
				simulation.advance();
			} else {
				// until the next point is due, the newest point follows the ball
				simulation.points.a[0].a(head);
				if (simulation.segments.b > 0) {
					simulation.segments.a(0).a(head);
				}
			}
		}
	}

	public boolean isActive() {
		return state != PlayerState.DEAD;
	}

	/**
	 * Sets the pressed state. Depending on the game behaviour, the ball may make sudden changes to position, velocity
	 * and acceleration as a result
	 */
	public void setPressed(boolean pressed) {
		// Only DOWNWARDS_PROPULSION stores pressed. BOUNCE, WAVE, GRAVITY_SWITCH, JUMPY and TAPPY
		// ignore release.
		switch (motionType) {
		case DOWNWARDS_PROPULSION:
			this.pressed = pressed;
			if (pressed) {
				velocity.e = -500f;
			} else {
				velocity.e = 100f;
			}
			break;
		case UPWARDS_PROPULSION:
			if (pressed) {
				acceleration.e = MotionType.UPWARDS_PROPULSION.force;
			} else {
				acceleration.e = -MotionType.UPWARDS_PROPULSION.force;
			}
			break;
		case BOUNCE:
			if (pressed) {
				acceleration.e = -20000f;
			}
			break;
		case SAW:
			if (pressed) {
				// signum keeps the direction, and an e of exactly 0 stays 0.
				velocity.e = Math.signum(velocity.e) * 900f;
			} else {
				velocity.e = Math.signum(velocity.e) * 200f;
			}
			break;
		case WAVE:
			if (pressed) {
				velocity.e = -Math.signum(velocity.e) * 650f;
			}
			break;
		case GRAVITY_SWITCH:
			if (pressed) {
				acceleration.e = -acceleration.e;
			}
			break;
		case JUMPY:
			if (pressed) {
				velocity.e = 680f;
			}
			break;
		case TAPPY:
			if (pressed) {
				position.b = tappyCycle.next();
			}
			break;
		}
	}

	public static final class PlayerState {
		public static final int READY = 1;
		public static final int DEAD = 2;
	}
}
