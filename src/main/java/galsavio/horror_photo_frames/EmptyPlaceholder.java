/*
 * A package-private class with no fields, methods or constructors declared.
 */
package galsavio.horror_photo_frames;

class EmptyPlaceholder {
}
