/*
 * A ViewModel with no fields or methods beyond those it inherits.
 */
package com.veldarex.veldarex.viewmodel;

import androidx.lifecycle.ViewModel;

public class MemoryManagerViewModel extends ViewModel {
}
