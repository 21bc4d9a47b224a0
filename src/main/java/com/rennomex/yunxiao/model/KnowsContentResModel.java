/*
 * Holds four filter groups, difficulty levels, knowledge points, question types and source types,
 * and each group is a list of a ChoiceBean subclass. Every choice carries an id, a name and a
 * selected flag that callers can change, so picking a filter updates these objects in place.
 * toString prints all four lists.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The answer of YxApi4Hrb.getKnowsContent.
 */
public class KnowsContentResModel {
    private List<DifficultyLevelsBean> difficultyLevels;
    private List<KnowsBean> knows;
    private List<QuestionTypesBean> questionTypes;
    private List<SrcTypesBean> srcTypes;

    @Override
    public String toString() {
        // Each list prints through List.toString, which calls toString on every element.
        // ChoiceBean has no toString override, so its elements show as the class name and hash
        // code.
        return "KnowsContentResModel{" +
                "difficultyLevels=" + difficultyLevels +
                ", knows=" + knows +
                ", questionTypes=" + questionTypes +
                ", srcTypes=" + srcTypes +
                '}';
    }

    public List<DifficultyLevelsBean> getDifficultyLevels() {
        return difficultyLevels;
    }

    public List<KnowsBean> getKnows() {
        return knows;
    }

    public List<QuestionTypesBean> getQuestionTypes() {
        return questionTypes;
    }

    public List<SrcTypesBean> getSrcTypes() {
        return srcTypes;
    }

    /**
     * One choice of a filter: its id, its name and whether it is picked.
     */
    public static class ChoiceBean {
        private String id;
        private String name;
        /**
         * selected reads false until set, and it is the only field of a choice that can change.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * The four subclasses add nothing. They only give each list its own element type.
     */
    public static class DifficultyLevelsBean extends ChoiceBean {
    }

    public static class KnowsBean extends ChoiceBean {
    }

    public static class QuestionTypesBean extends ChoiceBean {
    }

    public static class SrcTypesBean extends ChoiceBean {
    }
}
