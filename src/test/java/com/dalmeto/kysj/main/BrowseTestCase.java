/*
 * Reads the jobs that a ListView shows through its adapter, and adds copies of a job to the
 * backend store for tests that need more rows than the data file holds. rows drops every item that
 * is not a Job, and ids maps those jobs to their ids, keeping list order.
 */
package com.dalmeto.kysj.main;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.bririmex.model.job.Job;
import com.dalmeto.kysj.AppTestCase;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the browsing tests: list rows and jobs. */
public abstract class BrowseTestCase extends AppTestCase {

    /** The jobs a list shows, in order (headers and footers left out). */
    protected static List<Job> rows(ListView list) {
        List<Job> jobs = new ArrayList<Job>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Banner and footer items are not Jobs, so an index in the result differs from the
            // adapter position whenever a header comes first.
            if (adapter.getItem(i) instanceof Job) {
                jobs.add((Job) adapter.getItem(i));
            }
        }
        return jobs;
    }

    protected static List<Long> ids(ListView list) {
        List<Long> ids = new ArrayList<Long>();
        for (Job j : rows(list)) {
            ids.add(j.getJobId());
        }
        return ids;
    }

    /** Adds n published copies of a job of the data file, each with a new id. */
    protected void addJobs(long templateId, int n) {
        // The template must already be in the store; each copy is put into the same jobs map.
        Job template = server.store().job(templateId);
        for (int i = 0; i < n; i++) {
            // Each copy gets a fresh id from the store and a name numbered from 2. For example,
            // three copies of "X" become "X 2", "X 3" and "X 4".
            Job j = server.store().copy(template, Job.class);
            j.setJobId(server.store().nextId());
            j.setName(template.getName() + " " + (i + 2));
            server.store().jobs.put(j.getJobId(), j);
        }
    }
}
