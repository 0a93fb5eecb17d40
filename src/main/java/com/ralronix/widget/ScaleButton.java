/*
 * A Group that wraps one target actor as a pressable button. Pressing shrinks the target to 0.8
 * scale, and releasing or dragging outside the button scales it back to 1, both with pow2Out.
 * While pressed, a Group target whose r_3 was false has r_3 set to true. a(delta) sets it back to
 * false once the target has no actions left.
 */
package com.ralronix.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ScaleButton extends Group {
	
	/**
	 * Holds the target's r_3 as it was at attach; when it was true, presses leave r_3 alone.
	 */
	private boolean savedState;
	
	private Actor target;
	
	public ScaleButton() {}
	
	public ScaleButton(Actor target) {
		attach(target);
	}
	
	public final void attach (Actor target) {
		r_3 = false;
		this.target = target;
		if(target instanceof Group) {
			savedState = ((Group)target).r_3;
		}
		b(target);
		c(target.i_2, target.j_2);
		target.d(i_2 / 2, j_2 / 2);
		
		addCaptureListener(new EventListener(){
			@Override
			public final boolean handle(Event event) {
				event.b = ScaleButton.this;
				return false;
			}
		});
		
		a(new ClickListener() {
			@Override
			public final boolean a(InputEvent event, float x, float y, int pointer, int button) {
				if(ScaleButton.this.target instanceof Group && !savedState) {
					((Group)ScaleButton.this.target).r_3 = true;
				}
				ScaleButton.this.target.c();
				ScaleButton.this.target.addAction(Actions.scaleTo(0.8f, 0.8f, Interpolation.pow2Out));
				return super.a(event, x, y, pointer, button);
			}
			
			@Override
			public final void a(InputEvent event, float x, float y, int pointer) {
				// if dragged outside the widget, restore the scale
				if (x > ScaleButton.this.i_2 || x < 0 || y < 0 || y > ScaleButton.this.j_2) {
					ScaleButton.this.target.c();
					ScaleButton.this.target.addAction(Actions.scaleTo(1f, 1f, Interpolation.pow2Out));
					pressed = true;
				}
				super.a(event, x, y, pointer);
			}
			
			@Override
			public final void b(InputEvent event, float x, float y, int pointer, int button) {
				ScaleButton.this.target.c();
				ScaleButton.this.target.addAction(Actions.scaleTo(1f, 1f, Interpolation.pow2Out));
				pressed = true;
				super.b(event, x, y, pointer, button);
			}
		});
		
		this.target.c();
		this.target.e(1f, 1f);
	}
	/**
	 * Set when the restore scale is queued; a(delta) clears it after that action has run out.
	 */
	private boolean pressed;
	@Override
	public final void a(float delta) {
		super.a(delta);
		// Waiting for an empty action list keeps r_3 true until the scale back to 1 has finished.
		if(pressed && target.actions.size == 0) {
			pressed = false;
			if(target instanceof Group && !savedState) {
				((Group)target).r_3 = false;
			}
		}
	}
}
