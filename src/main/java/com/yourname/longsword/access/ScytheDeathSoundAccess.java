/*
 * Interface for switching the eerie scythe death sound flag on an implementing object.
 */
package com.yourname.longsword.access;

public interface ScytheDeathSoundAccess {
    void vanillaplusweapons$setEerieScytheDeathSound(boolean eerie);
}
