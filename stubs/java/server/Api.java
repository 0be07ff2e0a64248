// Local replacement of the app's server: the endpoints, reading and changing the state in Data.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.function.ToIntFunction;

/** One method per Url constant; the teacher is the one of the call's token (null for the open calls). */
class Api {

    private static final String[] LESSON_STATE = {"未开始", "即将开始", "直播中", "已结束"};
    private static final int SOON_MINUTES = 30;
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm");

    private final TeacherServer server;
    private final Data d;
    private final Random random = new Random();

    Api(TeacherServer server, Data d) {
        this.server = server;
        this.d = d;
    }

    Map<String, Object> call(String name, Request r, Data.Teacher t) {
        switch (name) {
            case "login": return login(r);
            case "logout": server.dropToken(r.token); return ok("退出成功", m());
            case "my_info": return ok("", card(t, null));
            case "my_nickname": return myNickname(r, t);
            case "my_avatar": return myAvatar(r, t);
            case "change_phone": return changePhone(r, t);
            case "change_password": return changePassword(r, t);
            case "change_email": t.email = r.str("email").trim(); return ok("修改成功", m("email", t.email));
            case "feedback": return feedback(r, t);
            case "agreement": return ok("", m("agreement", m("content", d.agreement), "privacy", m("content", d.privacy)));
            case "check_update": return checkUpdate();
            case "teacher_message": return messages(t);
            case "unread_count": return unreadCount(t);
            case "teacher_comments": return comments(r, t);
            case "getlivedata_bymonth": return lessonDays(r, t);
            case "getlivedata_bydate": return lessonsOfDay(r, t);
            case "teacher_get_live_data": return liveData(r, t);
            case "teacher_get_hf_data": return playback(r, t);
            case "shangke_list": return classRecords(t);
            case "shangke_detail": return classRecord(r, t);
            case "teacher_keshi_month": return classHours(r, t);
            case "teacher_get_course": return pickCourses(t);
            case "teacher_get_chapter": return pickChapters(r, t);
            case "teacher_get_section": return pickSections(r, t);
            case "teacher_publish_zy": return publishHomework(r, t);
            case "my_publish": return myHomework(r, t);
            case "teacher_my_correct_list": return correctList(t);
            case "student_list": return studentList(r, t);
            case "yj_tm_list": return answerSheet(r, t);
            case "yj_submit": return review(r, t);
            case "zy_return": return returnWork(r, t);
            case "teacher_courses_type": return categories();
            case "teacher_courses_list": return courseList(r, t);
            case "teacher_add_chapter": return addChapter(r, t);
            case "teacher_add_sections": return addSection(r, t);
            case "teacher_edit_sections": return editSection(r, t);
            case "teacher_delete_sections": return deleteSection(r, t);
            case "teacher_query_teacherlist": return teacherList(t);
            default: return fail("接口不存在：" + name);
        }
    }

    // ---- account ----

    private Map<String, Object> login(Request r) {
        for (Data.Teacher t : d.teachers) {
            if (t.mobile.equals(r.str("mobile").trim()) && t.password.equals(r.str("password"))) {
                return ok("登录成功", card(t, server.newToken(t.id)));
            }
        }
        return fail("账号或密码错误");
    }

    /** The UserResponse card; the class times are the hours of the current month. */
    private Map<String, Object> card(Data.Teacher t, String token) {
        LocalDate today = LocalDate.now();
        int[] hours = hours(t, today.getYear(), today.getMonthValue());
        return m("id", t.id, "teacher_id", t.id, "token", token, "name", t.name, "nickname", t.nickname,
                "mobile", t.mobile, "avatar", server.url(t.avatar), "invite_code", t.invite_code, "email", t.email,
                "big_class_time", String.valueOf(hours[0]), "small_class_time", String.valueOf(hours[1]),
                "teacher", m("id", t.id, "name", t.name, "mobile", t.mobile, "avatar", server.url(t.avatar)));
    }

    /** The settings screen calls it the nickname and Home shows nickname: both change. */
    private Map<String, Object> myNickname(Request r, Data.Teacher t) {
        t.name = r.str("name").trim();
        t.nickname = t.name;
        return ok("修改成功", m("name", t.name, "nickname", t.nickname));
    }

    private Map<String, Object> myAvatar(Request r, Data.Teacher t) {
        Request.Part part = r.files.get("avatar");
        if (part == null) {
            return fail("请选择头像");
        }
        t.avatar = server.store(part.bytes, extension(part.filename, "jpg"));
        return ok("上传成功", m("avatar", server.url(t.avatar)));
    }

    private Map<String, Object> changePhone(Request r, Data.Teacher t) {
        String mobile = r.str("mobile").trim();
        for (Data.Teacher other : d.teachers) {
            if (other != t && other.mobile.equals(mobile)) {
                return fail("该手机号已被使用");
            }
        }
        t.mobile = mobile;
        return ok("修改成功", m("mobile", mobile));
    }

    private Map<String, Object> changePassword(Request r, Data.Teacher t) {
        if (!t.password.equals(r.str("old_password"))) {
            return fail("原密码错误");
        }
        t.password = r.str("password");
        return ok("修改成功", m());
    }

    private Map<String, Object> feedback(Request r, Data.Teacher t) {
        Data.Feedback f = new Data.Feedback();
        f.teacher_id = t.id;
        f.content = r.str("content");
        f.add_time = Data.format(LocalDateTime.now());
        d.feedback.add(f);
        return ok("提交成功，感谢您的反馈", m());
    }

    private Map<String, Object> checkUpdate() {
        Data.Version v = d.version;
        Map<String, Object> reply = ok("", m("version", m("version", v.version, "title", v.title, "intro", v.intro,
                "url", server.url(v.url), "is_force", v.is_force, "file", v.file)));
        reply.put("is_shenhe", 0);
        return reply;
    }

    // ---- messages and reviews ----

    /** Lists the teacher's messages (newest first) and marks them read. */
    private Map<String, Object> messages(Data.Teacher t) {
        List<Data.Message> mine = new ArrayList<>();
        for (Data.Message msg : d.messages) {
            if (msg.teacher_id == t.id) {
                mine.add(msg);
            }
        }
        mine.sort(Comparator.comparing((Data.Message msg) -> msg.create_time).thenComparingInt(msg -> msg.id).reversed());
        List<Object> list = new ArrayList<>();
        for (Data.Message msg : mine) {
            list.add(m("id", msg.id, "member_id", msg.member_id, "create_time", msg.create_time, "type", msg.type,
                    "title", msg.title, "content", msg.content, "status", msg.status, "teacher_id", msg.teacher_id,
                    "course_id", msg.course_id, "appointment_id", msg.appointment_id));
            msg.status = 1;
        }
        return ok("", m("messages", list));
    }

    private Map<String, Object> unreadCount(Data.Teacher t) {
        int n = 0;
        for (Data.Message msg : d.messages) {
            if (msg.teacher_id == t.id && msg.status == 0) {
                n++;
            }
        }
        return ok("", m("no_read", n));
    }

    /** Students' reviews of the teacher, newest first, PAGE_SIZE a page; past the end an empty list. */
    private Map<String, Object> comments(Request r, Data.Teacher t) {
        List<Data.Comment> mine = new ArrayList<>();
        for (Data.Comment c : d.comments) {
            if (c.teacher_id == t.id) {
                mine.add(c);
            }
        }
        mine.sort(Comparator.comparing((Data.Comment c) -> c.add_time).thenComparingInt(c -> c.id).reversed());
        int page = Math.max(1, r.num("page"));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            Data.Comment c = mine.get(i);
            Data.Student s = student(c.member_id);
            list.add(m("id", c.id, "type", c.type, "point", c.point, "member_id", c.member_id, "course_id", c.course_id,
                    "content", c.content, "open", c.open, "add_time", c.add_time,
                    "avatar", s == null ? "" : server.url(s.avatar), "nickname", s == null ? "" : s.nickname));
        }
        return ok("", m("comments", list));
    }

    // ---- schedule, live and playback ----

    /** Days ("yyyy-M-d") of month "yyyy-M" on which the teacher gives a lesson. */
    private Map<String, Object> lessonDays(Request r, Data.Teacher t) {
        int[] ym = numbers(r.str("month"));
        if (ym.length != 2) {
            return fail("月份格式错误");
        }
        TreeSet<LocalDate> days = new TreeSet<>();
        for (Data.Section s : d.sections) {
            if (s.zb_teacher_id == t.id && s.startAt != null
                    && s.startAt.getYear() == ym[0] && s.startAt.getMonthValue() == ym[1]) {
                days.add(s.startAt.toLocalDate());
            }
        }
        List<String> list = new ArrayList<>();
        for (LocalDate day : days) {
            list.add(day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth());
        }
        return ok("", m("date", list));
    }

    /** The teacher's lessons on "yyyy-M-d" (or "yyyy-MM-dd"), by start time. */
    private Map<String, Object> lessonsOfDay(Request r, Data.Teacher t) {
        int[] ymd = numbers(r.str("date"));
        LocalDate day;
        try {
            day = LocalDate.of(ymd[0], ymd[1], ymd[2]);
        } catch (RuntimeException e) {
            return fail("日期格式错误");
        }
        List<Data.Section> lessons = new ArrayList<>();
        for (Data.Section s : d.sections) {
            if (s.zb_teacher_id == t.id && s.startAt != null && s.startAt.toLocalDate().equals(day)) {
                lessons.add(s);
            }
        }
        lessons.sort(Comparator.comparing(s -> s.startAt));
        List<Object> list = new ArrayList<>();
        for (Data.Section s : lessons) {
            list.add(lesson(s, false));
        }
        return ok("", m("course", list));
    }

    /** A lesson row: MyYuYueListResponse (key "classX") or, for class records, ShangKeJiLu (key "class"). */
    private Map<String, Object> lesson(Data.Section s, boolean record) {
        Data.Course c = courseOf(s);
        int status = status(s);
        Map<String, Object> row = m("id", s.id, "member_id", 0, "course_id", c.id,
                "section_id", record ? String.valueOf(s.id) : s.id, "teacher_id", String.valueOf(s.zb_teacher_id),
                "room_id", s.room_id, "course_name", c.title + " " + s.title,
                "date", s.startAt.toLocalDate().toString(),
                "time", s.startAt.format(HOUR_MINUTE) + "-" + (s.endAt == null ? "" : s.endAt.format(HOUR_MINUTE)),
                record ? "class" : "classX", c.clazz,
                "start_time", Data.format(s.startAt), "end_time", Data.format(s.endAt),
                "msg", LESSON_STATE[status], "status", status, "type", "1");
        if (record) {
            row.put("total_student", s.total_student);
            row.put("watch_count", s.watch_count);
            row.put("hudong_count", s.hudong_count);
            row.put("watch_rate", rate(s.watch_count, s.total_student));
            row.put("hudong_rate", rate(s.hudong_count, s.total_student));
        } else {
            row.put("teacher_code", s.teacher_code == null ? "" : s.teacher_code);
            row.put("has_hf", hasPlayback(s) ? "1" : "0");
        }
        return row;
    }

    /** 0 not started, 1 starts within SOON_MINUTES, 2 live, 3 ended. */
    private static int status(Data.Section s) {
        LocalDateTime now = LocalDateTime.now();
        if (s.startAt == null) {
            return 0;
        }
        if (s.endAt != null && !now.isBefore(s.endAt)) {
            return 3;
        }
        if (!now.isBefore(s.startAt)) {
            return 2;
        }
        return now.isBefore(s.startAt.minusMinutes(SOON_MINUTES)) ? 0 : 1;
    }

    private static boolean hasPlayback(Data.Section s) {
        return status(s) == 3 && s.hf_status == 100 && s.hf_room_id != null && !s.hf_room_id.isEmpty();
    }

    private Map<String, Object> liveData(Request r, Data.Teacher t) {
        Data.Section s = lessonOf(t, r.num("section_id"));
        if (s == null) {
            return fail("课程不存在");
        }
        Map<String, Object> reply = ok("", m("live_data", room(s, t)));
        reply.put("is_shenhe", 0);
        return reply;
    }

    /** The room of the lesson and the teacher entering it (the live SDK is a stand-in). */
    private Map<String, Object> room(Data.Section s, Data.Teacher t) {
        String sign = TeacherServer.md5("room_id=" + s.room_id + "&user_number=" + t.id + "&user_role=1&key="
                + TeacherServer.SIGN_KEY);
        return m("roomID", s.room_id, "apiSign", sign, "userName", t.name, "userAvatar", server.url(t.avatar),
                "userNumber", t.id, "userRole", 1, "groupID", 0);
    }

    private Map<String, Object> playback(Request r, Data.Teacher t) {
        Data.Section s = lessonOf(t, r.num("section_id"));
        if (s == null) {
            return fail("课程不存在");
        }
        if (status(s) != 3) {
            return fail("课程尚未结束，暂无回放");
        }
        boolean ready = hasPlayback(s);
        Map<String, Object> hf = m("hf_status", s.hf_status, "hf_room_id", ready ? s.hf_room_id : "",
                "hf_token", ready ? s.hf_token : "", "hf_name", orEmpty(s.hf_name), "hf_size", s.hf_size == null ? "0" : s.hf_size,
                "hf_length", s.hf_length == null ? "0" : s.hf_length, "hf_poster", server.url(s.hf_poster),
                "hf_video_id", orEmpty(s.hf_video_id));
        Map<String, Object> reply = ok(ready ? "获取成功" : "回放生成中", m("hf_data", hf, "live_data", room(s, t)));
        reply.put("is_shenhe", 0);
        return reply;
    }

    // ---- class records and class hours ----

    /** The teacher's ended lessons, newest first. */
    private Map<String, Object> classRecords(Data.Teacher t) {
        List<Data.Section> ended = new ArrayList<>();
        for (Data.Section s : d.sections) {
            if (s.zb_teacher_id == t.id && status(s) == 3) {
                ended.add(s);
            }
        }
        ended.sort(Comparator.comparing((Data.Section s) -> s.startAt).reversed());
        List<Object> list = new ArrayList<>();
        for (Data.Section s : ended) {
            list.add(lesson(s, true));
        }
        return ok("", m("course", list));
    }

    private Map<String, Object> classRecord(Request r, Data.Teacher t) {
        Data.Section s = lessonOf(t, r.num("section_id"));
        if (s == null) {
            return fail("课程不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Data.Comment c : d.comments) {
            if (c.section_id == s.id) {
                Data.Student st = student(c.member_id);
                list.add(m("id", c.id, "content", c.content, "stars", Float.parseFloat(c.point), "create_time", c.add_time,
                        "section_id", c.section_id, "course_id", c.course_id, "member_id", c.member_id,
                        "avatar", st == null ? "" : server.url(st.avatar), "nickname", st == null ? "" : st.nickname));
            }
        }
        Map<String, Object> reply = ok("", m("watch_rate", rate(s.watch_count, s.total_student),
                "watch_count", s.watch_count, "hudong_count", s.hudong_count, "total_student", s.total_student,
                "hudong_rate", rate(s.hudong_count, s.total_student), "comments", list));
        reply.put("is_shenhe", 0);
        return reply;
    }

    /** month: the month number of the current year ("1".."12"). */
    private Map<String, Object> classHours(Request r, Data.Teacher t) {
        int[] parts = numbers(r.str("month"));
        int month = parts.length == 0 ? -1 : parts[parts.length - 1];
        if (month < 1 || month > 12) {
            return fail("月份格式错误");
        }
        int[] hours = hours(t, LocalDate.now().getYear(), month);
        return ok("", m("big_class_time", hours[0], "small_class_time", hours[1]));
    }

    /** {big, small}: hours of the teacher's lessons in that month, by the course's class type. */
    private int[] hours(Data.Teacher t, int year, int month) {
        long big = 0, small = 0;
        for (Data.Section s : d.sections) {
            if (s.zb_teacher_id != t.id || s.startAt == null || s.endAt == null
                    || s.startAt.getYear() != year || s.startAt.getMonthValue() != month) {
                continue;
            }
            long minutes = java.time.Duration.between(s.startAt, s.endAt).toMinutes();
            if ("big".equals(courseOf(s).clazz)) {
                big += minutes;
            } else {
                small += minutes;
            }
        }
        return new int[]{(int) Math.round(big / 60.0), (int) Math.round(small / 60.0)};
    }

    // ---- homework ----

    private Map<String, Object> pickCourses(Data.Teacher t) {
        List<Object> list = new ArrayList<>();
        for (Data.Course c : d.courses) {
            if (c.teacher_id == t.id) {
                list.add(m("id", c.id, "title", c.title));
            }
        }
        return ok("", m("courses", list));
    }

    private Map<String, Object> pickChapters(Request r, Data.Teacher t) {
        Data.Course c = ownCourse(t, r.num("course_id"));
        if (c == null) {
            return fail("课程不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Data.Chapter ch : chaptersOf(c)) {
            list.add(m("id", ch.id, "title", ch.title));
        }
        return ok("", m("chapters", list));
    }

    private Map<String, Object> pickSections(Request r, Data.Teacher t) {
        Data.Chapter ch = ownChapter(t, r.num("chapter_id"));
        if (ch == null) {
            return fail("章节不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Data.Section s : sectionsOf(ch)) {
            list.add(m("id", s.id, "title", s.title));
        }
        return ok("", m("sections", list));
    }

    /** New homework, or with zy_id the teacher's homework item replaced (its place and whole photo set). */
    private Map<String, Object> publishHomework(Request r, Data.Teacher t) {
        Data.Course c = ownCourse(t, r.num("course_id"));
        Data.Chapter ch = ownChapter(t, r.num("chapter_id"));
        Data.Section s = ownSection(t, r.num("section_id"));
        if (c == null || ch == null || s == null || ch.course_id != c.id || s.chapter_id != ch.id) {
            return fail("请选择课程、章和节");
        }
        Data.Homework h = null;
        if (!r.str("zy_id").isEmpty()) {
            h = ownHomework(t, r.num("zy_id"));
            if (h == null) {
                return fail("作业不存在");
            }
        }
        List<String> photos = storeImages(r.str("photos"));
        if (photos == null || photos.isEmpty()) {
            return fail("请上传作业图片");
        }
        String msg;
        if (h != null) {
            msg = "修改成功";
        } else {
            h = new Data.Homework();
            h.id = nextId(d.homework, x -> x.id);
            h.teacher_id = t.id;
            h.description = "";
            h.add_time = Data.format(LocalDateTime.now());
            d.homework.add(h);
            msg = "发布成功";
        }
        if (h.section_id != s.id) {
            h.timu_title = s.title + " 作业";
            h.description = "";
        }
        h.course_id = c.id;
        h.chapter_id = ch.id;
        h.section_id = s.id;
        h.photos = photos;
        return ok(msg, m());
    }

    private Map<String, Object> myHomework(Request r, Data.Teacher t) {
        List<Data.Homework> items = new ArrayList<>();
        if (r.get("zy_id") != null) {
            Data.Homework h = ownHomework(t, r.num("zy_id"));
            if (h == null) {
                return fail("作业不存在");
            }
            items.add(h);
        } else {
            for (Data.Homework h : d.homework) {
                if (h.teacher_id == t.id) {
                    items.add(h);
                }
            }
            items.sort(Comparator.comparing((Data.Homework h) -> h.add_time).thenComparingInt(h -> h.id).reversed());
        }
        List<Object> list = new ArrayList<>();
        for (Data.Homework h : items) {
            Data.Course c = find(d.courses, x -> x.id, h.course_id);
            Data.Chapter ch = find(d.chapters, x -> x.id, h.chapter_id);
            Data.Section s = find(d.sections, x -> x.id, h.section_id);
            List<Object> photos = new ArrayList<>();
            for (String p : h.photos) {
                photos.add(m("photo", server.url(p), "title", ""));
            }
            list.add(m("zy_id", h.id, "course_id", h.course_id, "chapter_id", h.chapter_id, "section_id", h.section_id,
                    "course_name", c == null ? "" : c.title, "chapter_name", ch == null ? "" : ch.title,
                    "section_name", s == null ? "" : s.title, "timu_title", h.timu_title, "description", h.description,
                    "add_time", h.add_time, "teacher_name", t.name, "photos", photos));
        }
        Map<String, Object> reply = ok("", m("zy_list", list));
        reply.put("is_shenhe", 0);
        return reply;
    }

    // ---- marking ----

    /** The teacher's course → chapter → section tree; each section's is_yue is its marking state. */
    private Map<String, Object> correctList(Data.Teacher t) {
        List<Object> list = new ArrayList<>();
        for (Data.Course c : d.courses) {
            if (c.teacher_id == t.id) {
                list.add(courseBean(c));
            }
        }
        return ok("", m("courses", list));
    }

    /** Students whose answer sheet of the section is reviewed (is_yue "1") or waiting (otherwise). */
    private Map<String, Object> studentList(Request r, Data.Teacher t) {
        Data.Section s = ownSection(t, r.num("section_id"));
        if (s == null) {
            return fail("课节不存在");
        }
        boolean wantReviewed = "1".equals(r.str("is_yue"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Data.AnswerLog log : d.answer_logs) {
            if (log.section_id != s.id || log.returned || reviewed(log) != wantReviewed) {
                continue;
            }
            Data.Student st = student(log.member_id);
            String letters = st.letters == null || st.letters.isEmpty() ? st.nickname.substring(0, 1) : st.letters;
            list.add(m("member_id", st.id, "log_id", log.id, "nickname", st.nickname,
                    "avatar", server.url(st.avatar), "letters", letters.substring(0, 1).toUpperCase()));
        }
        list.sort(Comparator.comparing((Map<String, Object> x) -> (String) x.get("letters"))
                .thenComparing(x -> (String) x.get("nickname")));
        return ok("", m("students", list));
    }

    /**
     * One student's answer sheet: type "kg" = objective questions (tixing 1-3), "zg" = subjective (4),
     * no type = the photo/voice homework (5), whose question images are the section's published homework.
     */
    private Map<String, Object> answerSheet(Request r, Data.Teacher t) {
        Data.AnswerLog log = find(d.answer_logs, x -> x.id, r.num("log_id"));
        if (log == null || ownSection(t, log.section_id) == null
                || (r.get("member_id") != null && r.num("member_id") != log.member_id)) {
            return fail("答卷不存在");
        }
        String type = r.str("type");
        List<Object> tms = new ArrayList<>();
        float total = 0, mine = 0;
        int right = 0;
        for (Data.Answer a : log.answers) {
            Data.Question q = find(d.questions, x -> x.id, a.question_id);
            boolean objective = q.tixing >= 1 && q.tixing <= 3;
            boolean wanted = type.equals("kg") ? objective : type.equals("zg") ? q.tixing == 4 : q.tixing == 5;
            if (!wanted) {
                continue;
            }
            float myScore = objective ? (correct(q, a) ? q.score : 0) : a.my_score;
            int rightFalse = (objective ? correct(q, a) : myScore >= q.score) ? 1 : 0;
            total += q.score;
            mine += myScore;
            right += rightFalse;
            List<Object> photos = new ArrayList<>();
            List<String> shown = a.teacher_photos != null && !a.teacher_photos.isEmpty() ? a.teacher_photos : a.photos;
            if (shown != null) {
                for (String p : shown) {
                    photos.add(m("option", "", "title", "", "photo", server.url(p)));
                }
            }
            tms.add(m("id", q.id, "title", q.title, "tixing", q.tixing, "tx_name", q.tx_name, "score", q.score,
                    "my_score", myScore, "option_answer", "", "my_answer", orEmpty(a.my_answer),
                    "right_answer", orEmpty(q.right_answer), "right_false", rightFalse,
                    "answer_explain", orEmpty(q.answer_explain), "options", options(q, log.section_id),
                    "photos", photos, "audio", server.url(a.audio), "answer_log_id", String.valueOf(a.id),
                    "is_yue", objective ? "1" : ("1".equals(a.is_yue) ? "1" : "0"),
                    "teacher_audio", server.url(a.teacher_audio), "teacher_remark", orEmpty(a.teacher_remark)));
        }
        Data.Student st = student(log.member_id);
        Map<String, Object> reply = ok("", m(
                "member_info", m("id", st.id, "nickname", st.nickname, "avatar", server.url(st.avatar)),
                "result", m("total_score", (int) total, "my_score", mine, "right_count", right,
                        "total_count", tms.size(), "use_time", orEmpty(log.use_time)),
                "tms", tms));
        reply.put("is_shenhe", 0);
        return reply;
    }

    private List<Object> options(Data.Question q, int sectionId) {
        List<Object> list = new ArrayList<>();
        if (q.tixing == 5) {
            Data.Homework latest = null;
            for (Data.Homework h : d.homework) {
                if (h.section_id == sectionId && (latest == null || h.add_time.compareTo(latest.add_time) >= 0)) {
                    latest = h;
                }
            }
            if (latest != null) {
                for (String p : latest.photos) {
                    list.add(m("option", "", "title", latest.timu_title, "photo", server.url(p)));
                }
                return list;
            }
        }
        if (q.options != null) {
            for (Data.Option o : q.options) {
                list.add(m("option", o.option, "title", o.title, "photo", server.url(o.photo)));
            }
        }
        return list;
    }

    private static boolean correct(Data.Question q, Data.Answer a) {
        return answerSet(q.right_answer).equals(answerSet(a.my_answer));
    }

    private static List<String> answerSet(String answer) {
        List<String> list = new ArrayList<>();
        for (String s : orEmpty(answer).split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        list.sort(null);
        return list;
    }

    /** Reviews one answer (answer_log_id): remark, score, doodled photos, voice; it is then marked reviewed. */
    private Map<String, Object> review(Request r, Data.Teacher t) {
        Data.Answer a = ownAnswer(t, r.num("answer_log_id"));
        if (a == null) {
            return fail("答题记录不存在");
        }
        Float score = null;
        if (!r.str("score").isEmpty()) {
            try {
                score = Float.parseFloat(r.str("score").trim());
            } catch (NumberFormatException e) {
                return fail("请输入正确的分数");
            }
        }
        List<String> photos = null;
        if (!r.str("teacher_photo").isEmpty()) {
            photos = storeImages(r.str("teacher_photo"));
            if (photos == null) {
                return fail("图片格式错误");
            }
        }
        if (score != null) {
            a.my_score = score;
        }
        if (photos != null) {
            a.teacher_photos = photos;
        }
        if (r.get("teacher_remark") != null) {
            a.teacher_remark = r.get("teacher_remark");
        }
        Request.Part audio = r.files.get("teacher_audio");
        if (audio != null) {
            a.teacher_audio = server.store(audio.bytes, extension(audio.filename, "mp3"));
        }
        a.is_yue = "1";
        return ok("批阅成功", m());
    }

    /** Sends the student's sheet back: it leaves both student lists. */
    private Map<String, Object> returnWork(Request r, Data.Teacher t) {
        Data.Answer a = ownAnswer(t, r.num("answer_log_id"));
        if (a == null) {
            return fail("作业不存在");
        }
        logOf(a).returned = true;
        return ok("已退回，请学生重新提交", m());
    }

    /** A sheet is reviewed when every subjective and homework answer in it is. */
    private boolean reviewed(Data.AnswerLog log) {
        for (Data.Answer a : log.answers) {
            Data.Question q = find(d.questions, x -> x.id, a.question_id);
            if (q.tixing >= 4 && !"1".equals(a.is_yue)) {
                return false;
            }
        }
        return true;
    }

    /** "0" some sheet waits, "1" all reviewed, "" no sheets. */
    private String markState(Data.Section s) {
        boolean any = false;
        for (Data.AnswerLog log : d.answer_logs) {
            if (log.section_id != s.id || log.returned) {
                continue;
            }
            if (!reviewed(log)) {
                return "0";
            }
            any = true;
        }
        return any ? "1" : "";
    }

    // ---- course building ----

    private Map<String, Object> categories() {
        List<Object> list = new ArrayList<>();
        for (Data.Category c : d.categories) {
            list.add(m("id", String.valueOf(c.id), "name", c.name));
        }
        return ok("", m("course_cate", list));
    }

    /** The teacher's courses of category cate_id ("0" or none = all) with chapters and sections. */
    private Map<String, Object> courseList(Request r, Data.Teacher t) {
        String cate = r.str("cate_id");
        List<Object> list = new ArrayList<>();
        for (Data.Course c : d.courses) {
            if (c.teacher_id == t.id && (cate.isEmpty() || cate.equals("0") || cate.equals(String.valueOf(c.cate_id)))) {
                list.add(courseBean(c));
            }
        }
        return ok("", m("course", list));
    }

    private Map<String, Object> courseBean(Data.Course c) {
        List<Object> chapters = new ArrayList<>();
        for (Data.Chapter ch : chaptersOf(c)) {
            List<Object> sections = new ArrayList<>();
            for (Data.Section s : sectionsOf(ch)) {
                sections.add(sectionBean(s));
            }
            chapters.add(m("id", String.valueOf(ch.id), "title", ch.title, "sub_title", orEmpty(ch.sub_title),
                    "sections", sections));
        }
        return m("id", String.valueOf(c.id), "title", c.title, "keshi", c.keshi, "validate", c.validate,
                "chapters", chapters);
    }

    private Map<String, Object> sectionBean(Data.Section s) {
        return m("id", String.valueOf(s.id), "chapter_id", String.valueOf(s.chapter_id), "title", s.title,
                "sub_title", orEmpty(s.sub_title), "start_time", Data.format(s.startAt), "end_time", Data.format(s.endAt),
                "open", s.open, "zb_teacher_id", String.valueOf(s.zb_teacher_id), "is_yue", markState(s),
                "room_id", s.room_id, "teacher_code", orEmpty(s.teacher_code));
    }

    private Map<String, Object> addChapter(Request r, Data.Teacher t) {
        Data.Course c = ownCourse(t, r.num("course_id"));
        if (c == null) {
            return fail("课程不存在");
        }
        Data.Chapter ch = new Data.Chapter();
        ch.id = nextId(d.chapters, x -> x.id);
        ch.course_id = c.id;
        ch.title = r.str("title");
        ch.sub_title = r.str("sub_title");
        ch.open = r.str("open").isEmpty() ? "1" : r.str("open");
        d.chapters.add(ch);
        return ok("添加成功", m("course", Arrays.asList(courseBean(c))));
    }

    private Map<String, Object> addSection(Request r, Data.Teacher t) {
        Data.Chapter ch = ownChapter(t, r.num("chapter_id"));
        if (ch == null) {
            return fail("章节不存在");
        }
        Data.Section s = new Data.Section();
        s.id = nextId(d.sections, x -> x.id);
        s.chapter_id = ch.id;
        String error = fill(s, r, t);
        if (error != null) {
            return fail(error);
        }
        s.room_id = String.valueOf(20031000000L + s.id);
        s.teacher_code = String.valueOf(100000 + random.nextInt(900000));
        d.sections.add(s);
        return ok("添加成功", m("section", sectionBean(s)));
    }

    /** Identifies the section by section_id; a non-empty chapter_id moves it to that chapter. */
    private Map<String, Object> editSection(Request r, Data.Teacher t) {
        Data.Section s = ownSection(t, r.num("section_id"));
        if (s == null) {
            return fail("课节不存在");
        }
        if (!r.str("chapter_id").isEmpty()) {
            Data.Chapter ch = ownChapter(t, r.num("chapter_id"));
            if (ch == null) {
                return fail("章节不存在");
            }
            s.chapter_id = ch.id;
        }
        String error = fill(s, r, t);
        return error != null ? fail(error) : ok("修改成功", m("section", sectionBean(s)));
    }

    /** title, sub_title, start_time/end_time ("yyyy-MM-dd HH:mm" or ""), open, zb_teacher_id; null or an error text. */
    private String fill(Data.Section s, Request r, Data.Teacher t) {
        LocalDateTime start, end;
        try {
            start = Data.when(minutes(r.str("start_time")), LocalDateTime.now());
            end = Data.when(minutes(r.str("end_time")), LocalDateTime.now());
        } catch (DateTimeParseException e) {
            return "时间格式错误";
        }
        if (start != null && end != null && end.isBefore(start)) {
            return "结束时间不能早于开始时间";
        }
        Data.Teacher host = teacher(r.num("zb_teacher_id"));
        s.title = r.str("title");
        s.sub_title = r.str("sub_title");
        s.startAt = start;
        s.endAt = end;
        s.open = r.str("open").isEmpty() ? "1" : r.str("open");
        s.zb_teacher_id = host == null ? t.id : host.id;
        return null;
    }

    private Map<String, Object> deleteSection(Request r, Data.Teacher t) {
        Data.Section s = ownSection(t, r.num("section_id"));
        if (s == null) {
            return fail("课节不存在");
        }
        d.sections.remove(s);
        d.answer_logs.removeIf(log -> log.section_id == s.id);
        return ok("删除成功", m());
    }

    /** Teachers who can give a lesson; the caller first. */
    private Map<String, Object> teacherList(Data.Teacher t) {
        List<Object> list = new ArrayList<>();
        list.add(m("id", String.valueOf(t.id), "title", t.name));
        for (Data.Teacher other : d.teachers) {
            if (other != t) {
                list.add(m("id", String.valueOf(other.id), "title", other.name));
            }
        }
        return ok("", m("teachers", list));
    }

    // ---- lookups ----

    Data.Teacher teacher(int id) {
        return find(d.teachers, x -> x.id, id);
    }

    private Data.Student student(int id) {
        return find(d.students, x -> x.id, id);
    }

    private Data.Course courseOf(Data.Section s) {
        Data.Chapter ch = find(d.chapters, x -> x.id, s.chapter_id);
        return find(d.courses, x -> x.id, ch.course_id);
    }

    private Data.Course ownCourse(Data.Teacher t, int id) {
        Data.Course c = find(d.courses, x -> x.id, id);
        return c != null && c.teacher_id == t.id ? c : null;
    }

    private Data.Chapter ownChapter(Data.Teacher t, int id) {
        Data.Chapter ch = find(d.chapters, x -> x.id, id);
        return ch != null && ownCourse(t, ch.course_id) != null ? ch : null;
    }

    private Data.Section ownSection(Data.Teacher t, int id) {
        Data.Section s = find(d.sections, x -> x.id, id);
        return s != null && ownChapter(t, s.chapter_id) != null ? s : null;
    }

    /** A lesson the teacher gives or whose course is theirs. */
    private Data.Section lessonOf(Data.Teacher t, int id) {
        Data.Section s = find(d.sections, x -> x.id, id);
        return s != null && (s.zb_teacher_id == t.id || ownSection(t, id) != null) ? s : null;
    }

    private Data.Homework ownHomework(Data.Teacher t, int id) {
        Data.Homework h = find(d.homework, x -> x.id, id);
        return h != null && h.teacher_id == t.id ? h : null;
    }

    private Data.AnswerLog logOf(Data.Answer a) {
        for (Data.AnswerLog log : d.answer_logs) {
            if (log.answers.contains(a)) {
                return log;
            }
        }
        return null;
    }

    private Data.Answer ownAnswer(Data.Teacher t, int id) {
        for (Data.AnswerLog log : d.answer_logs) {
            for (Data.Answer a : log.answers) {
                if (a.id == id) {
                    return ownSection(t, log.section_id) != null ? a : null;
                }
            }
        }
        return null;
    }

    private List<Data.Chapter> chaptersOf(Data.Course c) {
        List<Data.Chapter> list = new ArrayList<>();
        for (Data.Chapter ch : d.chapters) {
            if (ch.course_id == c.id) {
                list.add(ch);
            }
        }
        return list;
    }

    private List<Data.Section> sectionsOf(Data.Chapter ch) {
        List<Data.Section> list = new ArrayList<>();
        for (Data.Section s : d.sections) {
            if (s.chapter_id == ch.id) {
                list.add(s);
            }
        }
        return list;
    }

    // ---- helpers ----

    /** Stores each "data:image/...;base64," entry of a JSON array (a link to one of our files stays that file). */
    private List<String> storeImages(String json) {
        String[] items;
        try {
            items = new Gson().fromJson(json, String[].class);
        } catch (JsonSyntaxException e) {
            return null;
        }
        if (items == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (String item : items) {
            if (item == null || item.isEmpty()) {
                continue;
            }
            int files = item.indexOf("/files/");
            if (item.startsWith("http") && files >= 0) {
                names.add(item.substring(files + "/files/".length()));
                continue;
            }
            String base64 = item.startsWith("data:") ? item.substring(item.indexOf(',') + 1) : item;
            try {
                names.add(server.store(Base64.getMimeDecoder().decode(base64), "png"));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return names;
    }

    private static String extension(String filename, String fallback) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 || dot == filename.length() - 1 ? fallback : filename.substring(dot + 1).toLowerCase();
    }

    /** "2024-3-5" → {2024, 3, 5}; empty for text without numbers. */
    private static int[] numbers(String text) {
        List<Integer> list = new ArrayList<>();
        for (String part : text.trim().split("-")) {
            try {
                list.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                return new int[0];
            }
        }
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i);
        }
        return out;
    }

    /** "yyyy-MM-dd HH:mm[:ss]" cut to minutes. */
    private static String minutes(String text) {
        text = text.trim();
        return text.length() > 16 ? text.substring(0, 16) : text;
    }

    private static int rate(int count, int total) {
        return total == 0 ? 0 : Math.min(100, count * 100 / total);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static <T> T find(List<T> list, ToIntFunction<T> id, int wanted) {
        for (T x : list) {
            if (id.applyAsInt(x) == wanted) {
                return x;
            }
        }
        return null;
    }

    private static <T> int nextId(List<T> list, ToIntFunction<T> id) {
        int max = 0;
        for (T x : list) {
            max = Math.max(max, id.applyAsInt(x));
        }
        return max + 1;
    }

    static Map<String, Object> ok(String msg, Object data) {
        return m("status", 1, "msg", msg, "data", data);
    }

    static Map<String, Object> fail(String msg) {
        return m("status", 0, "msg", msg);
    }

    /** A JSON object from key, value pairs (null values are left out of the JSON). */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }
}
