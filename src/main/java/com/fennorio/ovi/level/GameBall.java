package com.fennorio.ovi.level;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.fennorio.ovi.GameScreen;
import com.fennorio.ovi.actors.PuffGlowActor;
import com.fennorio.ovi.trail.TrailSimulation;
import com.fennorio.ovi.trail.TrailState;

/**
 * Holds the in-game behaviour of the player
 */
public final class GameBall {
	public final Circle position;

	public float rotation;
	public final float startX;

	private final com.badlogic.gdx.math.Vector2 velocity;
	private final com.badlogic.gdx.math.Vector2 acceleration;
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

	public GameBall(MotionType motionType, float startX, float startY, com.badlogic.gdx.math.Vector2 startVelocity, com.badlogic.gdx.math.Vector2 startAcceleration) {
		this.startX = startX;
		this.motionType = motionType;
		position = new Circle(startX, startY, 0f);
		position.radius = 20f;
		velocity = new com.badlogic.gdx.math.Vector2(startVelocity);
		rotation = 0;
		acceleration = new com.badlogic.gdx.math.Vector2(startAcceleration);
		state = PlayerState.READY;
		active = true;
		pressed = false;

		// SAW and WAVE replace the start velocity's y. tappyCycle exists only for TAPPY and stays
		// null otherwise.
		if (motionType == MotionType.SAW) {
			velocity.y = 200f;
		} else if (motionType == MotionType.WAVE) {
			velocity.y = 650f;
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

		position.x += velocity.x * delta;
		// Acceleration reaches y before the clamps below, and position.y moves only after them, so
		// a frame never moves at unclamped speed.
		velocity.y += acceleration.y * delta;

		// apply fixups that depend on the motion type
		switch (motionType) {
		case DOWNWARDS_PROPULSION:
			// Reapplied every frame while held, so acceleration cannot alter the -500 until
			// release.
			if (pressed) {
				velocity.y = -500f;
			}
			break;
		case UPWARDS_PROPULSION:
			// Caps speed both ways: 400 becomes 340 and -500 becomes -340.
			if (Math.abs(velocity.y) > 340f) {
				velocity.y = Math.signum(velocity.y) * 340f;
			}
			break;
		case BOUNCE:
			if (Math.abs(velocity.y) > 3000f) {
				velocity.y = Math.signum(velocity.y) * 3000f;
			}
			break;
		// no checks for the others
		default:
			break;
		}

		position.y += velocity.y * delta;

		// the wave keeps a flat rotation while it is held at the ground or the ceiling
		boolean rotating = false;

		// With position.radius at 20 the ball stays between 176 and sceneHeight - 20. The ground test
		// runs first.
		final float yLower = 156f + position.radius;
		final float yUpper = GameScreen.sceneHeight - position.radius;
		if (position.y <= yLower) {
			// hit the ground
			position.y = yLower;
			switch (motionType) {
			case BOUNCE:
				velocity.y = 610f;
				// Resetting acceleration to force means the -20000 set on press lasts only until
				// the next ground contact.
				acceleration.y = MotionType.BOUNCE.force;
				rotating = true;
				break;
			case WAVE:
				break;
			case SAW:
				velocity.y = -velocity.y;
				rotating = true;
				break;
			default:
				// Only downward speed is zeroed, so upward speed gained on the ground is kept.
				if (velocity.y < 0) {
					velocity.y = 0;
				}
				rotating = true;
			}
		} else if (position.y > yUpper) {
			// hit the ceiling
			position.y = yUpper;
			switch (motionType) {
			case SAW:
				velocity.y = -velocity.y;
				rotating = true;
				break;
			case WAVE:
				break;
			default:
				if (velocity.y > 0) {
					velocity.y = 0;
				}
				rotating = true;
			}
		} else {
			rotating = true;
		}

		// update rotation
		if (rotating) {
			// 57.295776 is degrees per radian. The result of MathUtils.atan2 is divided by 3 before scaling.
			rotation = MathUtils.atan2(velocity.y, velocity.x) / 3f * 57.295776f;
		} else {
			rotation = 0;
		}

		// update trail state
		TrailState trail = this.trail;
		float x = position.x;
		float y = position.y;
		if (!trail.active) {
			trail.head.set(x, y);
			TrailSimulation simulation = trail.simulation;
			com.badlogic.gdx.math.Vector2 head = trail.head;
			simulation.elapsed += delta;
			if (simulation.elapsed >= simulation.timeStep) {
				// Subtracting keeps the remainder: with interval 0.05, elapsed 0.04 plus delta
				// 0.02 leaves 0.01.
				simulation.elapsed -= simulation.timeStep;
				simulation.headHistory.add(head);
				simulation.simulate();
			} else {
				// until the next point is due, the newest point follows the ball
				simulation.headHistory.items[0].set(head);
				if (simulation.points.size > 0) {
					simulation.points.get(0).set(head);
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
				velocity.y = -500f;
			} else {
				velocity.y = 100f;
			}
			break;
		case UPWARDS_PROPULSION:
			if (pressed) {
				acceleration.y = MotionType.UPWARDS_PROPULSION.force;
			} else {
				acceleration.y = -MotionType.UPWARDS_PROPULSION.force;
			}
			break;
		case BOUNCE:
			if (pressed) {
				acceleration.y = -20000f;
			}
			break;
		case SAW:
			if (pressed) {
				// signum keeps the direction, and a y of exactly 0 stays 0.
				velocity.y = Math.signum(velocity.y) * 900f;
			} else {
				velocity.y = Math.signum(velocity.y) * 200f;
			}
			break;
		case WAVE:
			if (pressed) {
				velocity.y = -Math.signum(velocity.y) * 650f;
			}
			break;
		case GRAVITY_SWITCH:
			if (pressed) {
				acceleration.y = -acceleration.y;
			}
			break;
		case JUMPY:
			if (pressed) {
				velocity.y = 680f;
			}
			break;
		case TAPPY:
			if (pressed) {
				position.y = tappyCycle.next();
			}
			break;
		}
	}

	public static final class PlayerState {
		public static final int READY = 1;
		public static final int DEAD = 2;
	}
}
