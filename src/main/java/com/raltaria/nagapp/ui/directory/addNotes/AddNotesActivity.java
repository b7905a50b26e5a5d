/*
 * Lets the user add a station note or edit an existing one, choosing a category from a list loaded
 * from the server. onCreate starts the category request and reads the intent: a station id, plus
 * an optional note to edit that switches the screen into edit mode. When categories arrive they
 * fill the spinner behind a disabled hint entry, and in edit mode the note's text and category are
 * filled in. Submitting checks the inputs, maps the chosen category name to its id and sends an
 * add or edit request; the screen closes on success.
 */
package com.raltaria.nagapp.ui.directory.addNotes;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.NoteCategory;
import com.raltaria.nagapp.core.api.request.AddNoteRequest;
import com.raltaria.nagapp.core.api.request.EditNoteRequest;
import com.raltaria.nagapp.core.api.response.AddNotesDataResponse;
import com.raltaria.nagapp.core.api.response.AddNotesResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBStationNote;
import com.raltaria.nagapp.core.eventBus.RefreshNotesEvent;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNotesActivity extends AppCompatActivity {
  @BindView(R.id.note_cat_sp)
  Spinner noteCatSp;
  @BindView(R.id.note_et)
  EditText noteEt;
  /**
   * A new dialog is built for each add or edit request, and every callback path cancels it.
   */
  ProgressDialog progressDialog;
  /**
   * The note passed in through "editIntent"; it is null when adding.
   */
  DBStationNote noteEdit;
  Context context;
  /**
   * Categories from the server. categoriesList holds their names for the spinner, with the hint at
   * index 0, and categoriesHashMap maps each name back to its id.
   */
  List<NoteCategory> categoryList = new ArrayList<>();
  List<String> categoriesList = new ArrayList<>();
  /**
   * This is null until categories arrive. Before then the spinner has no items, its selected
   * position is -1, and onSubmitClick stops at the category check.
   */
  LinkedHashMap<String, Integer> categoriesHashMap;
  /**
   * 0 means no station was supplied, and it is sent unchanged in requests.
   */
  int stationId = 0;
  boolean isEdit = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_notes);
    this.context = this;
    ButterKnife.bind(this);
    // The request starts before isEdit and noteEdit are set below. Retrofit on Android delivers
    // the callback later on the main thread, after onCreate returns, so the callback sees both
    // values.
    getData();
    // A station id of 0 in the intent is treated as absent.
    if (getIntent().getIntExtra("stationIdIntent", 0) != 0) {
      stationId = getIntent().getIntExtra("stationIdIntent", 0);
    }
    if (getIntent().getSerializableExtra("editIntent") != null) {
      noteEdit = (DBStationNote) getIntent().getSerializableExtra("editIntent");

      // When the edited note has a station id, it overrides the one from the intent.
      if (noteEdit != null && noteEdit.getStationId() != null){
        stationId = noteEdit.getStationId();
      }

      isEdit = true;
    } else
      isEdit = false;


    AppUtils.setStatusBarGradient(this);
  }

  /**
   * This must run after setCatData, because the category position is looked up in categoriesList.
   * indexOf gives -1 when the note's category is not among the loaded names.
   */
  private void setData() {
    if (noteEdit != null) {
      noteEt.setText(noteEdit.getNote());
      noteCatSp.setSelection(categoriesList.indexOf(noteEdit.getCategory()));
    }
  }

  @OnClick(R.id.btn_submit)
  public void onSubmitClick() {
    // Position 0 is the hint and -1 means nothing is selected, so both fail the category check.
    if (noteCatSp.getSelectedItemPosition() <= 0)
      AppUtils.displayAppToast(this.context, "Please select category");
    else if (noteEt.getText().toString().equals(""))
      AppUtils.displayAppToast(this.context, "Please enter note");
    else {
      if (isEdit) {
        EditNoteRequest editNoteRequest = new EditNoteRequest();
        // The category id is found by its displayed name. For example, with categories {5 "Gate",
        // 7 "Food"}, position 2 is "Food" and gives id 7. When two categories share a name, the
        // name maps to the id of the later one.
        editNoteRequest.setCategoryId(categoriesHashMap.get(noteCatSp.getSelectedItem().toString()));
        editNoteRequest.setNote(noteEt.getText().toString());
        editNoteRequest.setStationId(stationId);
        // Edit requests also carry the note's own id; otherwise they hold the same fields as an
        // add request.
        editNoteRequest.setId(noteEdit.getId());
        editForum(editNoteRequest);
      } else { // go with  add

        AddNoteRequest addNoteRequest = new AddNoteRequest();
        addNoteRequest.setCategoryId(categoriesHashMap.get(noteCatSp.getSelectedItem().toString()));
        addNoteRequest.setNote(noteEt.getText().toString());
        addNoteRequest.setStationId(stationId);
        addForum(addNoteRequest);
      }
    }
  }

  @OnClick(R.id.btn_cancel)
  public void onCancelClick() {
    onBackPressed();
  }

  private void getData() {
    APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
    Call<AddNotesDataResponse> call = apiInterface.getAddNoteData(SharedPrefs.getAccessToken(this.context));
    call.enqueue(new Callback<AddNotesDataResponse>() {
      @Override
      public void onResponse(Call<AddNotesDataResponse> call, Response<AddNotesDataResponse> response) {
        // Success needs a body whose status is true. A missing body, or a body without an error,
        // leaves the screen unchanged and shows no message.
        if (response.body() != null && response.body().getStatus()) {
          categoryList = response.body().getData().getCategories();
          setCatData();
          if (isEdit)
            setData();
        } else if (response.body() != null && response.body().getError() != null) {
          // A "Please Login" error starts a logout, and its message is still shown afterwards.
          if (response.body().getError().getMessage().equals("Please Login")) {
            new Logout(context);
          }
          AppUtils.displayAppToast(context, response.body().getError().getMessage());
        }
      }

      @Override
      public void onFailure(Call<AddNotesDataResponse> call, Throwable t) {
        // Any transport failure shows the generic no-network text.
        AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
      }
    });
  }

  private void setCatData() {
    // A null or empty category list leaves the spinner without entries, but the selection listener
    // below is still attached.
    if (categoryList != null && categoryList.size() > 0) {
      // The name list is cleared before refilling, so a repeated call does not append duplicates
      // after a second hint.
      categoriesList.clear();
      categoriesHashMap = new LinkedHashMap<>();
      categoriesList.add(getResources().getString(R.string.note_cat_spinner_title));
      for (int i = 0; i < categoryList.size(); i++) {
        categoriesList.add(categoryList.get(i).getName());
        categoriesHashMap.put(categoryList.get(i).getName(), categoryList.get(i).getId());
      }
      initDropDownCategories(categoriesList);
    }

    noteCatSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) view).setTextColor(getResources().getColor(R.color.white));
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });
  }

  private void initDropDownCategories(List<String> categoriesList) {
    // The anonymous adapter sets the Lato font on dropdown rows and disables the hint row.
    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item_new, categoriesList) {
      @Override
      public View getDropDownView(int position, View convertView,
                                   ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView tv = (TextView) view;
        // The typeface is loaded from assets each time a dropdown row is built.
        tv.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf"));
        return view;
      }


      @Override
      public boolean isEnabled(int position) {
        if (position == 0) {
          // Disable the first item from Spinner
          // First item will be use for hint
          return false;
        } else {
          return true;
        }
      }
    };
    // The closed spinner uses simple_spinner_item_new, and the open dropdown rows use
    // simple_spinner_item_white.
    spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_item_white);
    noteCatSp.setAdapter(spinnerArrayAdapter);
  }

  /**
   * Shows a progress dialog and posts the add request; on success it shows a toast and finishes.
   * Unlike editForum, it posts no RefreshNotesEvent.
   */
  private void addForum(AddNoteRequest addNoteRequest) {
    progressDialog = ProgressDialogBuilder.build(AddNotesActivity.this,
            getResources().getString(R.string.please_wait), getResources().getString(R.string.add_note_msg));
    progressDialog.show();
    APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
    Call<AddNotesResponse> call = apiInterface.addNote(SharedPrefs.getAccessToken(this.context),
            addNoteRequest);
    call.enqueue(new Callback<AddNotesResponse>() {
      @Override
      public void onResponse(Call<AddNotesResponse> call, Response<AddNotesResponse> response) {
        // Any exception while reading the response is caught so the dialog still closes. One
        // example is a null error message reaching equals.
        try {
          if (response.body() != null && response.body().getStatus()) {
            AppUtils.displayAppToast(context, "Note successfully added");
            finish();
          } else if (response.body() != null && response.body().getError() != null) {
            if (response.body().getError().getMessage().equals("Please Login")) {
              new Logout(context);
            }
            AppUtils.displayAppToast(context, response.body().getError().getMessage());
          }
          // This is also reached after finish() on success, so the dialog is cancelled on every
          // response path.
          progressDialog.cancel();
        } catch (Exception e) {
          progressDialog.cancel();
          AppUtils.displayAppToast(context, "Unable to add note");
        }
      }

      @Override
      public void onFailure(Call<AddNotesResponse> call, Throwable t) {
        AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
        progressDialog.cancel();
      }
    });
  }

  private void editForum(EditNoteRequest editNoteRequest) {
    progressDialog = ProgressDialogBuilder.build(AddNotesActivity.this,
            getResources().getString(R.string.please_wait), getResources().getString(R.string.update_note_msg));
    progressDialog.show();
    APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
    Call<AddNotesResponse> call = apiInterface.editNote(SharedPrefs.getAccessToken(this.context), editNoteRequest);
    call.enqueue(new Callback<AddNotesResponse>() {
      @Override
      public void onResponse(Call<AddNotesResponse> call, Response<AddNotesResponse> response) {
        try {
          if (response.body() != null && response.body().getStatus()) {
            AppUtils.displayAppToast(context, "Note successfully updated");
            // The event is sticky, so a subscriber that registers with EventBus after this
            // activity finishes still receives the refresh.
            EventBus.getDefault().postSticky(new RefreshNotesEvent());
            finish();
          } else if (response.body() != null && response.body().getError() != null) {
            if (response.body().getError().getMessage().equals("Please Login")) {
              new Logout(context);
            }
            AppUtils.displayAppToast(context, response.body().getError().getMessage());
          }
          progressDialog.cancel();
        } catch (Exception e) {
          progressDialog.cancel();
          AppUtils.displayAppToast(context, "Unable to update note");
        }
      }

      @Override
      public void onFailure(Call<AddNotesResponse> call, Throwable t) {
        AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
        progressDialog.cancel();
      }
    });
  }
}
