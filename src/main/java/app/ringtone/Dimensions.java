/*
 * A width and height pair compared by value. For example, 3x4 hashes to 3*32713+4 = 98143 and
 * prints as 3x4.
 */
package app.ringtone;

public final class Dimensions {
	public int width;
	public int height;

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Dimensions) {
			Dimensions other = (Dimensions) obj;
			return width == other.width && this.height == other.height;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return width * 32713 + this.height;
	}

	@Override
	public String toString() {
		return width + "x" + this.height;
	}
}
