/*
 * Checks which language string RNLanguage's constants report for several device locales, and that
 * a stored language code wins over the locale.
 */
package com.obvara.language;

import static org.junit.Assert.assertEquals;

import com.dramevex.rewind.JsReply;
import com.dramevex.rewind.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RNLanguageModuleTest {
    private final RNLanguageModule language =
            (RNLanguageModule) StartTest.startApp().getNativeModules().get("RNLanguage");

    private Object languageFor(String qualifiers) {
        // Changes the device configuration through Robolectric qualifiers, then reads the
        // constants again, so each call sees the new locale.
        RuntimeEnvironment.setQualifiers(qualifiers);
        return language.getConstants().get("language");
    }

    @Test
    public void languageFollowsDeviceLocale() {
        assertEquals("en_US", languageFor("en-rGB"));
        assertEquals("id_ID", languageFor("in-rID"));
        assertEquals("es_UN", languageFor("b+es+419"));
        assertEquals("fr", languageFor("fr"));
        // The last locale is read with no current activity and must still give de_DE.
        language.getReactApplicationContext().setCurrentActivity(null);
        assertEquals("de_DE", languageFor("de-rDE"));
    }

    @Test
    public void setLanguageCodeIsStored() throws Exception {
        JsReply reply = new JsReply();
        language.setLanguageCode("fr_FR", reply);
        assertEquals("200", reply.await().value);
        // After fr_FR is stored, a US English locale still reports fr_FR.
        assertEquals("fr_FR", languageFor("en-rUS"));
    }
}
