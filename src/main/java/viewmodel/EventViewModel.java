/*
 * Holds no loading logic; festivalResponse is set by whoever fetches a page and stays null until
 * then.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solletor.banner.model.CategoryFestivalRes;

/**
 * Holds the last page an event list got from the server, for the screen's list-or-empty view.
 */
public class EventViewModel extends ViewModel {

    public final MutableLiveData<CategoryFestivalRes> festivalResponse = new MutableLiveData<>();
}
