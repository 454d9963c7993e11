// Stand-in for libGDX Input: holds the input processor the backend feeds events to.
package com.badlogic.gdx;

public class Input {

    private com.badlogic.gdx.InputProcessor processor;
    public boolean catchBackKey;

    /** setInputProcessor */
    public void setInputProcessor(com.badlogic.gdx.InputProcessor processor) {
        this.processor = processor;
    }

    /** getInputProcessor */
    public com.badlogic.gdx.InputProcessor getInputProcessor() {
        return processor;
    }

    /** setCatchBackKey(true) */
    public void e() {
        catchBackKey = true;
    }
}
