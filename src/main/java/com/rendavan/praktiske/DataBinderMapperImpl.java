/*
 * Maps Android layout resource ids to the binding classes of this package, so the data binding
 * library can build the right binding for an inflated view. A layout resource id is first turned
 * into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked
 * against the one string expected for that layout before the matching binding class is built. The
 * reverse direction, from tag string back to resource id, goes through InnerLayoutIdLookup, and
 * InnerBrLookup turns numeric binding variable ids into their names. Ids or tags not listed here
 * give null or 0, and collectDependencies returns two further mappers that the library consults as
 * well.
 */
package com.rendavan.praktiske;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rendavan.praktiske.databinding.ActivityMainBindingImpl;
import com.rendavan.praktiske.databinding.FabExpandedBindingImpl;
import com.rendavan.praktiske.databinding.FavoriteGroupItemBindingImpl;
import com.rendavan.praktiske.databinding.FavoriteGroupSelectionItemBindingImpl;
import com.rendavan.praktiske.databinding.FavoriteListItemBindingImpl;
import com.rendavan.praktiske.databinding.FilterItemBindingImpl;
import com.rendavan.praktiske.databinding.FragmentAlphabeticListBindingImpl;
import com.rendavan.praktiske.databinding.FragmentContentBindingImpl;
import com.rendavan.praktiske.databinding.FragmentFavoriteGroupListBindingImpl;
import com.rendavan.praktiske.databinding.FragmentFavoriteGroupSelectionListBindingImpl;
import com.rendavan.praktiske.databinding.FragmentFavoritesListBindingImpl;
import com.rendavan.praktiske.databinding.FragmentNotesBindingImpl;
import com.rendavan.praktiske.databinding.FragmentOnboardingBindingImpl;
import com.rendavan.praktiske.databinding.FragmentOnboardingPageBindingImpl;
import com.rendavan.praktiske.databinding.FragmentPurchaseBindingImpl;
import com.rendavan.praktiske.databinding.FragmentSearchBindingImpl;
import com.rendavan.praktiske.databinding.FragmentTabsBindingImpl;
import com.rendavan.praktiske.databinding.ListItemBindingImpl;
import com.rendavan.praktiske.databinding.PhotoItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers from the same static tables, which are filled
 * once when the classes load and only read afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 so that 0, which SparseIntArray.get returns for a missing key, can mean
   * "not a layout of this mapper". The 19 codes follow the alphabetical order of the layout names,
   * must stay unique, and must match the case labels in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FABEXPANDED = 2;

  private static final int LAYOUT_FAVORITEGROUPITEM = 3;

  private static final int LAYOUT_FAVORITEGROUPSELECTIONITEM = 4;

  private static final int LAYOUT_FAVORITELISTITEM = 5;

  private static final int LAYOUT_FILTERITEM = 6;

  private static final int LAYOUT_FRAGMENTALPHABETICLIST = 7;

  private static final int LAYOUT_FRAGMENTCONTENT = 8;

  private static final int LAYOUT_FRAGMENTFAVORITEGROUPLIST = 9;

  private static final int LAYOUT_FRAGMENTFAVORITEGROUPSELECTIONLIST = 10;

  private static final int LAYOUT_FRAGMENTFAVORITESLIST = 11;

  private static final int LAYOUT_FRAGMENTNOTES = 12;

  private static final int LAYOUT_FRAGMENTONBOARDING = 13;

  private static final int LAYOUT_FRAGMENTONBOARDINGPAGE = 14;

  private static final int LAYOUT_FRAGMENTPURCHASE = 15;

  private static final int LAYOUT_FRAGMENTSEARCH = 16;

  private static final int LAYOUT_FRAGMENTTABS = 17;

  private static final int LAYOUT_LISTITEM = 18;

  private static final int LAYOUT_PHOTOITEM = 19;

  /**
   * The initial capacity of 19 matches the number of entries put in below; keys are R.layout
   * resource ids and values are the local codes above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each of the 19 layouts gets exactly one entry. A layout added here also needs a case in
    // getDataBinder and a tag in InnerLayoutIdLookup, or its views cannot be bound or found by
    // tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.fab_expanded, LAYOUT_FABEXPANDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.favorite_group_item, LAYOUT_FAVORITEGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.favorite_group_selection_item, LAYOUT_FAVORITEGROUPSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.favorite_list_item, LAYOUT_FAVORITELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.filter_item, LAYOUT_FILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.fragment_alphabetic_list, LAYOUT_FRAGMENTALPHABETICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.fragment_content, LAYOUT_FRAGMENTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.fragment_favorite_group_list, LAYOUT_FRAGMENTFAVORITEGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.fragment_favorite_group_selection_list, LAYOUT_FRAGMENTFAVORITEGROUPSELECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.fragment_favorites_list, LAYOUT_FRAGMENTFAVORITESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.fragment_notes, LAYOUT_FRAGMENTNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.fragment_onboarding_page, LAYOUT_FRAGMENTONBOARDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.fragment_purchase, LAYOUT_FRAGMENTPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.fragment_tabs, LAYOUT_FRAGMENTTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.list_item, LAYOUT_LISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rendavan.praktiske.R.layout.photo_item, LAYOUT_PHOTOITEM);
  }

  /**
   * For a single root view, returns a new binding when layoutId is one of this mapper's layouts,
   * and null otherwise. Example trace: R.layout.fragment_search looks up to code 16, the view's
   * tag must equal "layout/fragment_search_0", and then a FragmentSearchBindingImpl is built from
   * component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which skips the whole block and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be checked, so this throws a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Each case accepts exactly one tag. Calling equals on the literal means a tag of some
          // other type, such as an Integer, simply fails the test instead of throwing.
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // For a known layout, a tag that names a different layout or variant is treated as an
          // error, and the received tag is put into the message.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FABEXPANDED: {
          if("layout/fab_expanded_0".equals(tag)) {
            return new FabExpandedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fab_expanded is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITEGROUPITEM: {
          if("layout/favorite_group_item_0".equals(tag)) {
            return new FavoriteGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITEGROUPSELECTIONITEM: {
          if("layout/favorite_group_selection_item_0".equals(tag)) {
            return new FavoriteGroupSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_group_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITELISTITEM: {
          if("layout/favorite_list_item_0".equals(tag)) {
            return new FavoriteListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERITEM: {
          if("layout/filter_item_0".equals(tag)) {
            return new FilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALPHABETICLIST: {
          if("layout/fragment_alphabetic_list_0".equals(tag)) {
            return new FragmentAlphabeticListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alphabetic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENT: {
          if("layout/fragment_content_0".equals(tag)) {
            return new FragmentContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITEGROUPLIST: {
          if("layout/fragment_favorite_group_list_0".equals(tag)) {
            return new FragmentFavoriteGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITEGROUPSELECTIONLIST: {
          if("layout/fragment_favorite_group_selection_list_0".equals(tag)) {
            return new FragmentFavoriteGroupSelectionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_group_selection_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITESLIST: {
          if("layout/fragment_favorites_list_0".equals(tag)) {
            return new FragmentFavoritesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTES: {
          if("layout/fragment_notes_0".equals(tag)) {
            return new FragmentNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING: {
          if("layout/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGPAGE: {
          if("layout/fragment_onboarding_page_0".equals(tag)) {
            return new FragmentOnboardingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASE: {
          if("layout/fragment_purchase_0".equals(tag)) {
            return new FragmentPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABS: {
          if("layout/fragment_tabs_0".equals(tag)) {
            return new FragmentTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEM: {
          if("layout/list_item_0".equals(tag)) {
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOITEM: {
          if("layout/photo_item_0".equals(tag)) {
            return new PhotoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case of the
    // switch either returns or throws.
    return null;
  }

  /**
   * Variant that takes an array of root views. A null or empty array returns null at once. For a
   * known layout only the first view's tag is checked; an untagged first view throws, and
   * otherwise the result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same layout-to-code lookup as the single-view overload, so an unknown layoutId
    // again skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has a case for a view array, so for any tagged first view control drops out
      // of the switch into the null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its layout resource id. For example, "layout/list_item_0"
   * gives R.layout.list_item, while a null or unlisted tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map stores Integer objects, so a missing key yields null. That null is turned into 0
    // here instead of being unboxed, which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Ids 0 to 22 give a name, for
   * example 12 gives "items"; any other id gives null, as SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, sized for exactly the two mappers added, so that layouts of
   * those packages can be bound too.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the gun0912.tedimagepicker package; several variable names in InnerBrLookup, such
    // as "album" and "media", are shared with the layouts that mapper serves.
    result.add(new gun0912.tedimagepicker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of binding variable names indexed by numeric id. As a nested class, it is initialized
   * only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 23 covers ids 0 through 22, one slot per name put in below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // Id 0 is the "_all" entry, and the other 22 names follow in alphabetical order with ids 1
      // to 22; the numbering has to stay stable because callers pass these ids in.
      sKeys.put(0, "_all");
      sKeys.put(1, "album");
      sKeys.put(2, "background");
      sKeys.put(3, "buttonBackground");
      sKeys.put(4, "buttonDrawableOnly");
      sKeys.put(5, "buttonGravity");
      sKeys.put(6, "buttonText");
      sKeys.put(7, "buttonTextColor");
      sKeys.put(8, "imageCountFormat");
      sKeys.put(9, "isAlbumOpened");
      sKeys.put(10, "isOpened");
      sKeys.put(11, "isSelected");
      sKeys.put(12, "items");
      sKeys.put(13, "media");
      sKeys.put(14, "mediaCountText");
      sKeys.put(15, "selectType");
      sKeys.put(16, "selectedAlbum");
      sKeys.put(17, "selectedNumber");
      sKeys.put(18, "showButton");
      sKeys.put(19, "showZoom");
      sKeys.put(20, "text");
      sKeys.put(21, "textColor");
      sKeys.put(22, "uri");
    }
  }

  /**
   * Map from tag string to resource id, used by getLayoutId. Its keys are the same strings that
   * getDataBinder compares with view tags, so the two lists have to be changed together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 19 is the number of entries put in below, one per layout in
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Every key has the form "layout/" followed by the layout name and "_0", matching the tag
      // string getDataBinder expects for that same layout.
      sKeys.put("layout/activity_main_0", com.rendavan.praktiske.R.layout.activity_main);
      sKeys.put("layout/fab_expanded_0", com.rendavan.praktiske.R.layout.fab_expanded);
      sKeys.put("layout/favorite_group_item_0", com.rendavan.praktiske.R.layout.favorite_group_item);
      sKeys.put("layout/favorite_group_selection_item_0", com.rendavan.praktiske.R.layout.favorite_group_selection_item);
      sKeys.put("layout/favorite_list_item_0", com.rendavan.praktiske.R.layout.favorite_list_item);
      sKeys.put("layout/filter_item_0", com.rendavan.praktiske.R.layout.filter_item);
      sKeys.put("layout/fragment_alphabetic_list_0", com.rendavan.praktiske.R.layout.fragment_alphabetic_list);
      sKeys.put("layout/fragment_content_0", com.rendavan.praktiske.R.layout.fragment_content);
      sKeys.put("layout/fragment_favorite_group_list_0", com.rendavan.praktiske.R.layout.fragment_favorite_group_list);
      sKeys.put("layout/fragment_favorite_group_selection_list_0", com.rendavan.praktiske.R.layout.fragment_favorite_group_selection_list);
      sKeys.put("layout/fragment_favorites_list_0", com.rendavan.praktiske.R.layout.fragment_favorites_list);
      sKeys.put("layout/fragment_notes_0", com.rendavan.praktiske.R.layout.fragment_notes);
      sKeys.put("layout/fragment_onboarding_0", com.rendavan.praktiske.R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_onboarding_page_0", com.rendavan.praktiske.R.layout.fragment_onboarding_page);
      sKeys.put("layout/fragment_purchase_0", com.rendavan.praktiske.R.layout.fragment_purchase);
      sKeys.put("layout/fragment_search_0", com.rendavan.praktiske.R.layout.fragment_search);
      sKeys.put("layout/fragment_tabs_0", com.rendavan.praktiske.R.layout.fragment_tabs);
      sKeys.put("layout/list_item_0", com.rendavan.praktiske.R.layout.list_item);
      sKeys.put("layout/photo_item_0", com.rendavan.praktiske.R.layout.photo_item);
    }
  }
}
