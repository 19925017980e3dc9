/*
 * Contract for content that takes property value changes and collects key paths matching a query.
 */
package app.lottie.model;

import java.util.ArrayList;

import app.value.ValueProperty;

public interface ContentListener {

	void onValueChanged(ValueProperty property, Object value);

	void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath);
}
