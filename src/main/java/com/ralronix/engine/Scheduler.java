package com.ralronix.engine;

import com.badlogic.gdx.utils.Array;

/**
 * The Scheduler schedules actions.
 */
public final class Scheduler {
	
	private TaskListener listener;
	private Array<Task> tasks;
	
	private final class Task {
		
		public String tag = null;
		public float remaining;
		public Callback callback;
		
		/** Create a new Task with a delay and call */
		public Task(float remaining, Callback callback) {
			this.remaining = remaining;
			this.callback = callback;
		}
	}
	
	public Scheduler(TaskListener listener) {
		this.listener = listener;
		tasks = new Array<Task>();
	}
	
	/**
	 * Listener handed to the scheduler on creation.
	 */
	public interface TaskListener {
		
	}
	
	/**
	 * Stops after the first expired task. Tasks after it in the list are not counted down in this
	 * call, and a second expired task waits for the next update. The callback runs before removal,
	 * so a task it schedules is appended after this one.
	 */
	public final void update(float delta) {
		for (int i = 0; i < tasks.size; i++) {
			Task task = tasks.a(i);
			task.remaining -= delta;
			if (task.remaining <= 0) {
				if (task.callback != null) {
					task.callback.run();
				}
				tasks.b(i);
				break;
			}
		}
	}
	
	/**
	 * The method can schedule a {@link Task}
	 * 
	 * @param delay
	 *            the delay for the task to be called
	 * @param call
	 *            the callback invoked
	 */
	public final void schedule(float delay, Callback call) {
		// The delay is counted down by the delta given to update, so a delay of 0 or less fires on
		// the next update.
		tasks.a(new Task(delay, call));
	}
	
	/**
	 * Invoked by {@link #update(float)} once a scheduled delay has run out.
	 */
	public interface Callback {
		
		public void run();
	}
	
}
