/*
 * Checks that two tasks due at the same time run one per update, in the order scheduled, even
 * though both are expired after the first update.
 */
package com.ralronix.engine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SchedulerTest {
	@Test
	public void runsAtMostOneExpiredTaskPerUpdateInOrder() {
		final StringBuilder ran = new StringBuilder();
		Scheduler scheduler = new Scheduler(null);
		scheduler.schedule(0.25f, new Scheduler.Callback() { public void run() { ran.append('A'); } });
		scheduler.schedule(0.25f, new Scheduler.Callback() { public void run() { ran.append('B'); } });
		scheduler.update(0.25f);
		assertEquals("A", ran.toString());
		scheduler.update(0.25f);
		assertEquals("AB", ran.toString());
	}
}
