package com.fennorio.ovi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Scores shown as text: digits padded with zeros to three places, in one reused buffer. */
public class NumberTextTest {

    @Test
    public void formatsDigitsPaddedToThreePlacesInOneBuffer() {
        NumberText text = new NumberText();
        CharSequence seven = text.formatDigits(7);
        assertEquals("007", seven.toString());
        assertEquals("000", text.formatDigits(0).toString());
        assertEquals("040", text.formatDigits(40).toString());
        CharSequence full = text.formatDigits(472);
        assertEquals("472", full.toString());
        assertSame(seven, full);
        assertEquals(3, full.length());
        assertEquals('4', full.charAt(0));
    }
}
