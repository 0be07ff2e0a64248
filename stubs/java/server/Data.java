// Local replacement of the app's server: its state in memory, loaded from the seed file server/data.json.
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** The server's whole state; field names follow the seed file. */
class Data {

    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    List<Teacher> teachers = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Course> courses = new ArrayList<>();
    List<Chapter> chapters = new ArrayList<>();
    List<Section> sections = new ArrayList<>();
    List<Student> students = new ArrayList<>();
    List<Question> questions = new ArrayList<>();
    List<AnswerLog> answer_logs = new ArrayList<>();
    List<Homework> homework = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<Feedback> feedback = new ArrayList<>();
    Version version;
    String agreement;
    String privacy;

    static class Teacher {
        int id;
        String mobile, password, name, nickname, avatar, invite_code, email;
    }

    static class Category {
        int id;
        String name;
    }

    static class Course {
        int id, teacher_id, cate_id;
        String title, keshi, validate;
        /** "big" or "small" */
        @com.google.gson.annotations.SerializedName("class")
        String clazz;
    }

    static class Chapter {
        int id, course_id;
        String title, sub_title, open;
    }

    static class Section {
        int id, chapter_id, zb_teacher_id, hf_status, total_student, watch_count, hudong_count;
        String title, sub_title, open, room_id, teacher_code;
        /** seed times; startAt/endAt hold them resolved (null = no time) */
        String start, end;
        transient LocalDateTime startAt, endAt;
        String hf_room_id, hf_token, hf_name, hf_size, hf_length, hf_poster, hf_video_id;
    }

    static class Student {
        int id;
        String nickname, letters, avatar;
    }

    static class Option {
        String option, title, photo;
    }

    static class Question {
        int id, section_id, tixing;
        float score;
        String tx_name, title, right_answer, answer_explain;
        List<Option> options;
    }

    /** One student's answer sheet for a section. */
    static class AnswerLog {
        int id, member_id, section_id;
        String use_time;
        boolean returned;
        List<Answer> answers = new ArrayList<>();
    }

    /** One answered question; its id is what the app calls answer_log_id. */
    static class Answer {
        int id, question_id;
        String my_answer, audio, is_yue, teacher_remark, teacher_audio;
        float my_score;
        List<String> photos, teacher_photos;
    }

    static class Homework {
        int id, teacher_id, course_id, chapter_id, section_id;
        String timu_title, description, add_time;
        List<String> photos = new ArrayList<>();
    }

    static class Message {
        int id, teacher_id, member_id, course_id, appointment_id, status;
        String type, create_time, title, content;
    }

    static class Comment {
        int id, teacher_id, member_id, course_id, section_id, open;
        String type, point, add_time, content;
    }

    static class Feedback {
        int teacher_id;
        String content, add_time;
    }

    static class Version {
        String version, title, intro, url, file;
        int is_force;
    }

    /** Reads the seed from the class path and turns its relative times into dates. */
    static Data load() {
        InputStream in = Data.class.getResourceAsStream("/server/data.json");
        if (in == null) {
            throw new IllegalStateException("server/data.json is not on the class path");
        }
        Data d;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            d = new Gson().fromJson(reader, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        LocalDateTime now = LocalDateTime.now();
        for (Section s : d.sections) {
            s.startAt = when(s.start, now);
            s.endAt = when(s.end, now);
        }
        for (Homework h : d.homework) {
            h.add_time = format(when(h.add_time, now));
        }
        for (Message m : d.messages) {
            m.create_time = format(when(m.create_time, now));
        }
        for (Comment c : d.comments) {
            c.add_time = format(when(c.add_time, now));
        }
        for (Course c : d.courses) {
            if (c.validate != null && c.validate.startsWith("+")) {
                c.validate = now.toLocalDate().plusDays(Integer.parseInt(c.validate.substring(1))).toString();
            }
        }
        if (d.feedback == null) {
            d.feedback = new ArrayList<>();
        }
        return d;
    }

    /**
     * "yyyy-MM-dd HH:mm", "day:<days from today> HH:mm" or "min:<minutes from now>"; empty = null.
     */
    static LocalDateTime when(String text, LocalDateTime now) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        text = text.trim();
        if (text.startsWith("min:")) {
            // a lesson shortly before or after now still falls on today (near midnight: at 00:00 or 23:59)
            LocalDateTime t = now.truncatedTo(ChronoUnit.MINUTES).plusMinutes(Long.parseLong(text.substring(4)));
            if (t.toLocalDate().isBefore(now.toLocalDate())) {
                return now.toLocalDate().atStartOfDay();
            }
            return t.toLocalDate().isAfter(now.toLocalDate()) ? now.toLocalDate().atTime(23, 59) : t;
        }
        if (text.startsWith("day:")) {
            String[] parts = text.substring(4).split(" ");
            LocalDate day = now.toLocalDate().plusDays(Long.parseLong(parts[0]));
            return LocalDateTime.of(day, LocalTime.parse(parts[1]));
        }
        return LocalDateTime.parse(text, MINUTE);
    }

    static String format(LocalDateTime t) {
        return t == null ? "" : t.format(MINUTE);
    }
}
