/*
 * Empty view model for the note editor; it holds no state.
 */
package com.prilania.editor.ui.mime.note;

import androidx.lifecycle.ViewModel;

public class NoteEditViewModel extends ViewModel {
}
