/*
 * Connects layout resource ids to their binding classes so views can be bound by layout.
 * getDataBinder first turns an R.layout id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding, or throws. getLayoutId runs the other
 * way, from a tag string to an R.layout id, using InnerLayoutIdLookup. convertBrIdToString names
 * the two binding variable ids, and collectDependencies lists two further mappers from other
 * modules.
 */
package com.prilania.editor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilania.editor.databinding.ActivityArticleDetailBindingImpl;
import com.prilania.editor.databinding.ActivityArticleListBindingImpl;
import com.prilania.editor.databinding.ActivityCategoryListBindingImpl;
import com.prilania.editor.databinding.ActivityCollectListBindingImpl;
import com.prilania.editor.databinding.ActivityLauncherBindingImpl;
import com.prilania.editor.databinding.ActivityMainBindingImpl;
import com.prilania.editor.databinding.ActivityNoteEditBindingImpl;
import com.prilania.editor.databinding.DialogDoodleBindingImpl;
import com.prilania.editor.databinding.FraAudioBindingImpl;
import com.prilania.editor.databinding.FraBackgroundBindingImpl;
import com.prilania.editor.databinding.FraEraserSizeBindingImpl;
import com.prilania.editor.databinding.FraImageStickerBindingImpl;
import com.prilania.editor.databinding.FraMainMyBindingImpl;
import com.prilania.editor.databinding.FraMainOneBindingImpl;
import com.prilania.editor.databinding.FraMainThreeBindingImpl;
import com.prilania.editor.databinding.FraMainTwoBindingImpl;
import com.prilania.editor.databinding.FraPencilColorBindingImpl;
import com.prilania.editor.databinding.FraPickerBindingImpl;
import com.prilania.editor.databinding.FraTextBindingImpl;
import com.prilania.editor.databinding.FraTextStickerBindingImpl;
import com.wybook.jdtxreinga.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup tables are static and filled once in static initializers, so instances hold no state
 * of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 on purpose: SparseIntArray.get returns 0 for a missing key, so 0 is kept
   * free to mean "layout not handled here". That is why getDataBinder tests for a value greater
   * than 0.
   */
  private static final int LAYOUT_ACTIVITYARTICLEDETAIL = 1;

  private static final int LAYOUT_ACTIVITYARTICLELIST = 2;

  private static final int LAYOUT_ACTIVITYCATEGORYLIST = 3;

  private static final int LAYOUT_ACTIVITYCOLLECTLIST = 4;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYNOTEEDIT = 7;

  private static final int LAYOUT_DIALOGDOODLE = 8;

  private static final int LAYOUT_FRAAUDIO = 9;

  private static final int LAYOUT_FRABACKGROUND = 10;

  private static final int LAYOUT_FRAERASERSIZE = 11;

  private static final int LAYOUT_FRAIMAGESTICKER = 12;

  private static final int LAYOUT_FRAMAINMY = 13;

  private static final int LAYOUT_FRAMAINONE = 14;

  private static final int LAYOUT_FRAMAINTHREE = 15;

  private static final int LAYOUT_FRAMAINTWO = 16;

  private static final int LAYOUT_FRAPENCILCOLOR = 17;

  private static final int LAYOUT_FRAPICKER = 18;

  private static final int LAYOUT_FRATEXT = 19;

  private static final int LAYOUT_FRATEXTSTICKER = 20;

  /**
   * Keyed by R.layout id, with the local constant as its value; the initial capacity of 20 equals
   * the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each R.layout id must map to a distinct constant that has its own case in the getDataBinder
    // switch. A layout added here without a case would pass the > 0 check, match no case, and end
    // up returning null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_detail, LAYOUT_ACTIVITYARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_list, LAYOUT_ACTIVITYARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_list, LAYOUT_ACTIVITYCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collect_list, LAYOUT_ACTIVITYCOLLECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_note_edit, LAYOUT_ACTIVITYNOTEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_doodle, LAYOUT_DIALOGDOODLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_audio, LAYOUT_FRAAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_background, LAYOUT_FRABACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_eraser_size, LAYOUT_FRAERASERSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_image_sticker, LAYOUT_FRAIMAGESTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_my, LAYOUT_FRAMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_one, LAYOUT_FRAMAINONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_three, LAYOUT_FRAMAINTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_two, LAYOUT_FRAMAINTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_pencil_color, LAYOUT_FRAPENCILCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_picker, LAYOUT_FRAPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_text, LAYOUT_FRATEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_text_sticker, LAYOUT_FRATEXTSTICKER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper for the androidx base adapters module is added first, ahead of the
    // com.viterbi.common mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.viterbi.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids, such as a layout owned by a dependency module, come back as 0. They skip
    // the whole block and reach the final return null without the view's tag ever being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper owns. A missing tag is a hard
      // RuntimeException, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every value 1 to 20 that the table can yield has a case, and
      // each case either returns a binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYARTICLEDETAIL: {
          // equals is called on the literal, not on the tag. A tag that is not a String, or a
          // String with a different suffix such as "_1", compares as false instead of failing with
          // a cast or null error.
          if("layout/activity_article_detail_0".equals(tag)) {
            return new ActivityArticleDetailBindingImpl(component, view);
          }
          // The layout was recognised but its tag differs. For example, a tag of
          // "layout/activity_main_0" reaching this case gives "The tag for activity_article_detail
          // is invalid. Received: layout/activity_main_0".
          throw new IllegalArgumentException("The tag for activity_article_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARTICLELIST: {
          if("layout/activity_article_list_0".equals(tag)) {
            return new ActivityArticleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATEGORYLIST: {
          if("layout/activity_category_list_0".equals(tag)) {
            return new ActivityCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTLIST: {
          if("layout/activity_collect_list_0".equals(tag)) {
            return new ActivityCollectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collect_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTEEDIT: {
          if("layout/activity_note_edit_0".equals(tag)) {
            return new ActivityNoteEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_note_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOODLE: {
          if("layout/dialog_doodle_0".equals(tag)) {
            return new DialogDoodleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_doodle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAAUDIO: {
          if("layout/fra_audio_0".equals(tag)) {
            return new FraAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRABACKGROUND: {
          if("layout/fra_background_0".equals(tag)) {
            return new FraBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_background is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAERASERSIZE: {
          if("layout/fra_eraser_size_0".equals(tag)) {
            return new FraEraserSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_eraser_size is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAIMAGESTICKER: {
          if("layout/fra_image_sticker_0".equals(tag)) {
            return new FraImageStickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_image_sticker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINMY: {
          if("layout/fra_main_my_0".equals(tag)) {
            return new FraMainMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONE: {
          if("layout/fra_main_one_0".equals(tag)) {
            return new FraMainOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTHREE: {
          if("layout/fra_main_three_0".equals(tag)) {
            return new FraMainThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_three is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTWO: {
          if("layout/fra_main_two_0".equals(tag)) {
            return new FraMainTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_two is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAPENCILCOLOR: {
          if("layout/fra_pencil_color_0".equals(tag)) {
            return new FraPencilColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_pencil_color is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAPICKER: {
          if("layout/fra_picker_0".equals(tag)) {
            return new FraPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRATEXT: {
          if("layout/fra_text_0".equals(tag)) {
            return new FraTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRATEXTSTICKER: {
          if("layout/fra_text_sticker_0".equals(tag)) {
            return new FraTextStickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_text_sticker is invalid. Received: " + tag);
        }
      }
    }
    // Only reached for layout ids outside INTERNAL_LAYOUT_ID_LOOKUP; the caller gets null and no
    // exception.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0 without touching the map. 0 doubles as the "no layout" answer for
    // unknown tags too.
    if (tag == null) {
      return 0;
    }
    // The lookup is an exact string match. For example, "layout/fra_text_0" yields
    // R.layout.fra_text, while "layout/fra_text_1" yields null and so 0. The ternary also keeps a
    // null Integer from being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 ("_all") and 1 ("onClickListener") are known; any other id gives null from
    // SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This also guards the views[0] access
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same local-id translation as the single-view overload, so unknown layouts are
    // skipped the same way.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and only for null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw returns null. For a known layout whose first view carries a
    // tag, no binding is built either.
    return null;
  }

  /**
   * Lazily holds the binding variable id names; the table is filled on first access to sKeys, in
   * the nested class's static initializer.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "onClickListener");
    }
  }

  /**
   * Holds the reverse mapping from tag string to R.layout id. It is filled when getLayoutId first
   * reads sKeys, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 20 matches the twenty tags registered below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key must be identical to the literal tested in the matching getDataBinder case. If
      // the two drift apart, getLayoutId returns a layout id whose getDataBinder case then rejects
      // that same tag with an IllegalArgumentException.
      sKeys.put("layout/activity_article_detail_0", R.layout.activity_article_detail);
      sKeys.put("layout/activity_article_list_0", R.layout.activity_article_list);
      sKeys.put("layout/activity_category_list_0", R.layout.activity_category_list);
      sKeys.put("layout/activity_collect_list_0", R.layout.activity_collect_list);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_note_edit_0", R.layout.activity_note_edit);
      sKeys.put("layout/dialog_doodle_0", R.layout.dialog_doodle);
      sKeys.put("layout/fra_audio_0", R.layout.fra_audio);
      sKeys.put("layout/fra_background_0", R.layout.fra_background);
      sKeys.put("layout/fra_eraser_size_0", R.layout.fra_eraser_size);
      sKeys.put("layout/fra_image_sticker_0", R.layout.fra_image_sticker);
      sKeys.put("layout/fra_main_my_0", R.layout.fra_main_my);
      sKeys.put("layout/fra_main_one_0", R.layout.fra_main_one);
      sKeys.put("layout/fra_main_three_0", R.layout.fra_main_three);
      sKeys.put("layout/fra_main_two_0", R.layout.fra_main_two);
      sKeys.put("layout/fra_pencil_color_0", R.layout.fra_pencil_color);
      sKeys.put("layout/fra_picker_0", R.layout.fra_picker);
      sKeys.put("layout/fra_text_0", R.layout.fra_text);
      sKeys.put("layout/fra_text_sticker_0", R.layout.fra_text_sticker);
    }
  }
}
