/*
 * Runs getResult on AsyncTask's worker thread, and its Object reaches onPostExecute and get;
 * params and progress are Void.
 */
package allavel.photo.frame.pro.tasks;

import android.os.AsyncTask;

/**
 * Base of the project's tasks: the background work is the subclass's getResult().
 */
public abstract class MAsyncTask extends AsyncTask<Void, Void, Object> {

    protected abstract Object getResult();

    @Override
    protected Object doInBackground(Void... params) {
        return getResult();
    }
}
