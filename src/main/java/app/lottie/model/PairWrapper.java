/*
 * Mutable pair of objects with a readable toString and a hash built from both members.
 */
package app.lottie.model;

import androidx.core.util.Pair;

import java.util.Objects;

public final class PairWrapper {
	public Object first;
	public Object second;

	@Override
	public String toString() {
		return "Pair{" + this.first + " " + this.second + "}";
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Pair)) return false;
		Pair other = (Pair) o;
		return Objects.equals(other.first, this.first) && Objects.equals(other.second, this.second);
	}

	@Override
	public int hashCode() {
		// XOR makes the hash symmetric, so (a, b) and (b, a) hash alike, and a null member counts
		// as 0.
		return (this.first == null ? 0 : this.first.hashCode()) ^ (this.second != null ? this.second.hashCode() : 0);
	}
}
