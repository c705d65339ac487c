package com.alviren.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SystemUtilsTest {
	@Test
	public void computeScaledSizeFitsTargetKeepingAspect() {
		assertArrayEquals(new int[] {200, 150}, SystemUtils.computeScaledSize(400, 300, 200, 200));
		assertArrayEquals(new int[] {150, 200}, SystemUtils.computeScaledSize(300, 400, 200, 200));
		assertArrayEquals(new int[] {200, 200}, SystemUtils.computeScaledSize(50, 50, 200, 200));
	}
}
