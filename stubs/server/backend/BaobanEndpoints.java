package backend;

import com.bririmex.model.ApplyState;
import com.bririmex.model.JobState;
import com.bririmex.model.job.Job;
import com.bririmex.model.user.SignInOutResult;
import com.bririmex.model.user.SignInOutRs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Package (包办) holder actions of the backend replacement.
 */
public class BaobanEndpoints {

    public static void register(BackendServer s, Store store) {

        // Jobs whose package the user holds, latest taken first; state 进行中 (recruiting, not
        // over) or 全部.
        s.register("myBaoJobs", r -> {
            Store.Account a = r.requireUser();
            boolean running = JobState.进行中.name().equals(r.text("state"));
            List<Job> all = new ArrayList<Job>();
            for (Job job : store.jobs.values()) {
                if (job.getApplyed() != a.id) {
                    continue;
                }
                if (running && (!JobState.进行中.name().equals(job.getJobState()) || store.isExpired(job))) {
                    continue;
                }
                all.add(job);
            }
            Collections.sort(all, (x, y) -> Long.compare(y.getApplyedTime(), x.getApplyedTime()));
            return WorkEndpoints.jobPage(store, a, all, r.page());
        });

        // The applicants of a job the caller holds, in a state (待签约, 已签约), with today's
        // attendance (the attendance screen asks for 已签约), paged only when a page is sent.
        s.register("baoQueryPartner", r -> {
            Store.Account a = r.requireUser();
            Job job = store.job(r.longParam("jobId", 0));
            if (job == null || job.getApplyed() != a.id) {
                return Request.fail(new SignInOutResult(), Request.ERROR, "您没有包办该兼职");
            }
            String today = Store.formatDay(store.now());
            List<SignInOutRs> all = new ArrayList<SignInOutRs>();
            for (Store.Application app : store.applicationsOfJob(job.getJobId(), r.text("state").isEmpty() ? null : r.text("state"))) {
                Store.Account u = store.account(app.userId);
                if (u == null || store.application(app.userId, app.jobId) != app) {
                    continue;
                }
                SignInOutRs row = new SignInOutRs();
                row.setUserId(u.id);
                row.setNickName(u.profile.getNickName());
                row.setRealName(u.profile.getRealname());
                row.setGender(u.profile.getGender());
                row.setMobile(u.mobile);
                row.setFaceUrl(u.profile.getFaceUrl());
                Store.Attendance day = store.attendance(u.id, job.getJobId(), today, false);
                if (day != null) {
                    row.setRollCallTime(day.rollCallTime);
                    row.setSignoutTime(day.signoutTime);
                }
                all.add(row);
            }
            // The enrolment tabs send no page and show the whole list; the attendance list pages.
            boolean paged = r.param("page") != null;
            SignInOutResult result = new SignInOutResult();
            result.setData(paged ? Store.page(all, r.page()) : all);
            result.setHasMorePages(paged && Store.hasMorePages(all, r.page()));
            return Request.ok(result, "");
        });

        // type apply: 待签约 → 已签约; type ban: 待签约 → 未通过, 已签约 → 已释放 (not once the
        // partner has attendance on the job). All the ids are checked before any changes.
        s.register("baoApplyDeclinePartner", r -> {
            Store.Account a = r.requireUser();
            Job job = store.job(r.longParam("jobId", 0));
            if (job == null || job.getApplyed() != a.id) {
                return Request.fail("您没有包办该兼职");
            }
            String type = r.text("type");
            boolean approve = "apply".equals(type);
            if (!approve && !"ban".equals(type)) {
                return Request.fail("操作类型不正确");
            }
            Map<Store.Application, Store.Account> chosen = new LinkedHashMap<Store.Application, Store.Account>();
            for (String id : r.text("userIds").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                long userId;
                try {
                    userId = Long.parseLong(id.trim());
                } catch (NumberFormatException e) {
                    return Request.fail("用户参数不正确");
                }
                Store.Account u = store.account(userId);
                Store.Application app = store.application(userId, job.getJobId());
                if (u == null || app == null || !Store.isCounted(app.state)) {
                    return Request.fail("该用户未报名此兼职");
                }
                if (approve && !ApplyState.待签约.name().equals(app.state)) {
                    return Request.fail(u.displayName() + "已签约");
                }
                chosen.put(app, u);
            }
            if (chosen.isEmpty()) {
                return Request.fail("请先勾选用户");
            }
            for (Map.Entry<Store.Application, Store.Account> e : chosen.entrySet()) {
                Store.Application app = e.getKey();
                if (approve) {
                    store.setApplicationState(app, ApplyState.已签约.name());
                    store.addMessage(app.userId, "报名审核通过", "您报名的“" + job.getName() + "”已签约，请准时到岗。");
                } else if (ApplyState.已签约.name().equals(app.state)) {
                    store.setApplicationState(app, ApplyState.已释放.name());
                    store.addMessage(app.userId, "兼职已释放", "您已被“" + job.getName() + "”的包办人释放。");
                } else {
                    store.setApplicationState(app, ApplyState.未通过.name());
                    store.addMessage(app.userId, "报名未通过", "您报名的“" + job.getName() + "”未通过审核。");
                }
            }
            return Request.ok((approve ? "已同意" : "已拒绝") + chosen.size() + "人");
        });
    }
}
