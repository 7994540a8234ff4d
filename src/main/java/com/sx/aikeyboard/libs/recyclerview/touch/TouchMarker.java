/*
 * Empty marker interface that declares no members.
 */
package com.sx.aikeyboard.libs.recyclerview.touch;

public interface TouchMarker
{
}
