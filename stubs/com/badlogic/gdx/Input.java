// Stand-in for libGDX Input: holds the input processor the backend feeds events to.
package com.badlogic.gdx;

public class Input {

    private l processor;
    public boolean catchBackKey;

    /** setInputProcessor */
    public void a(l processor) {
        this.processor = processor;
    }

    /** getInputProcessor */
    public l f() {
        return processor;
    }

    /** setCatchBackKey(true) */
    public void e() {
        catchBackKey = true;
    }
}
